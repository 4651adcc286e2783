/*
 * Holds the English labels for IP filter screens as key/value pairs read through
 * ListResourceBundle lookups.
 */
package shiva.nm.resources;

import java.util.ListResourceBundle;

public class CommonIPFilterBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Keys must match exactly, so IDS_FilterName and IDS_FilterName: are separate entries;
	 * IDS_EnterIPFilterFor carries a {0} placeholder the caller fills in.
	 */
	static final Object[][] contents ={{ "IDS_FilterName", 				    "Filter Name" },
									   { "IDS_FilterName:", 			    "Filter Name :" },
									   { "IDS_IPFilters", 				    "IP Filters" },
                                       { "IDS_IPFilterEntry", 				"IP Filter Entry" },
									   { "IDS_IPFilterName", 				"IP Filter Name" },
									   { "IDS_IPFilterEntry", 				"IP Filter Entry" },
									   { "IDS_EnterIPFilterFor", 		"Enter IP Filter for this {0}" }
									};
};
