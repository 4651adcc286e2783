/*
 * Supplies the text and image file names for the IP filter dialogs as a keyed table, and names
 * other bundles to be included alongside it. getContents hands back the static contents table and
 * getIncludes the static list of included bundle class names, both fixed when the class loads.
 * Keys follow a prefix scheme: IDC_ for control and tab labels, IDP_ for problem messages and
 * confirmations, IDR_ for image files and IDS_ for other strings. Lookups must use these exact
 * keys, trailing colon included where present.
 */
package shiva.nm.dialogs.ipfilter;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Extends ListBundleWithInclude, so the bundle is defined by two arrays, the key/text rows and the
 * names of bundles to include, rather than by lookup code of its own.
 */
public class IPFilterBundle extends ListBundleWithInclude
{
	/**
	 * Returns the shared static array itself, not a copy, so every instance of the bundle serves
	 * the same rows.
	 */
	public Object[][] getContents() {	return contents; }

	/**
	 * Fully qualified class names of the bundles to include: four from shiva.nm.resources and two
	 * from com.pelberel.resources. The comma after the last name is legal in a Java array
	 * initializer and adds no empty entry.
	 */
	static final String[] includes =
	{
		"shiva.nm.resources.CoreBundle",
		"shiva.nm.resources.GifBundle",
		"shiva.nm.resources.CommonMsgBundle",        
		"shiva.nm.resources.HelpBundle",
		"com.pelberel.resources.DialogBundle",
		"com.pelberel.resources.ButtonIconsBundle",
	};
	/**
	 * Declared final, so a subclass cannot replace the include list; like getContents, it returns
	 * the static array directly.
	 */
	public final String[] getIncludes() { return includes; }

	/**
	 * Each row is {key, text}. A trailing colon is part of the key, so "IDC_ADDRESS" and
	 * "IDC_ADDRESS:" are separate entries. The IDR_ keys map to image file names. IDS_EDIT_FILTER
	 * and IDS_EDIT_ELEMENT hold placeholders ({0} the filter name, {1} the element number) for the
	 * caller to fill in.
	 */
	static final Object[][] contents = 
	{
		{"IDS_IPFilterIconLabel", "IP Filters"},

		// Tab Labels and Control Names
		{"IDC_ADDR_COMPARE:", "Address Compare :"},
		{"IDC_ADDR_TYPE:", "Address Type :"},
		{"IDC_ADDRESS", "Address"},
		{"IDC_ADDRESS:", "Address :"},
		{"IDC_ADDRESS_IDENT:", "Address Identifier :"},
		{"IDC_ELEMENT", "Element"},
		{"IDC_ELEMENTS", "Elements"},
		{"IDC_FILTER", "Filter"},
		{"IDC_FILTERS", "Filters"},
		{"IDC_USER_FILTERS", "User Filters"},
		{"IDC_HOST:", "Host Name :"},
		{"IDC_INTERFACE:", "Interface :"},
		{"IDC_LOGGING:", "Logging :"},
		{"IDC_MASK:", "Mask :"},
		{"IDC_MOVE_DOWN", "Move Down"},
		{"IDC_MOVE_UP", "Move Up"},
		{"IDC_NAME", "Name"},
		{"IDC_NAME:", "Name :"},
		{"IDC_PERMISSION", "Permission"},
		{"IDC_PERMISSION:", "Permission :"},
		{"IDC_PORT_COMPARE:", "Port Compare :"},
		{"IDC_PORT_NUMBER:", "Port Number :"},
		{"IDC_PROTOCOL", "Protocol"},
		{"IDC_SERVICE:", "Service :"},
		{"IDC_TYPE:", "Type :"},

		// Problem Messages
        {"IDP_INVALID_FILTER_NAME", "You have entered an invalid Filter name."},
        {"IDP_INVALID_HOST", "You have entered an invalid Host Name."},
		{"IDP_INVALID_IPADDRESS", "You have entered an invalid IP Address."},
		{"IDP_INVALID_NETMASK", "You have entered an invalid Net Mask."},
		{"IDP_INVALID_PORTNUMBER", "You have entered an invalid Port Number."},
		{"IDP_REMOVE_ELEMENT", "Are you sure that you want to remove the selected element?"},
		{"IDP_REMOVE_FILTER", "Are you sure that you want to remove the selected filter?"},

		// Icons
		{"IDR_IPFILTER16GIF", "ipfilt16.gif"},
		{"IDR_IPFILTERELGIF", "ipfiltel.gif"},
		{"IDR_IPFILTERGIF", "ipfilter.gif"},
		
		// Strings
		{"IDS_ADD_ELEMENT", "Add Element"},
		{"IDS_ADD_FILTER", "Add IP Filter"},
		{"IDS_ADDRESS_TYPE_COMBO",
		 "Only Host Name or Address Mask Address Types are valid with <> Address Compare."},
		{"IDS_ADDRESSMASK", "Address / Mask (optional)"},
		{"IDS_ALL", "All"},
		{"IDS_ANY", "Any"},
		{"IDS_DENY_IN", "Deny In"},
		{"IDS_DENY_OUT", "Deny Out"},
		{"IDS_DIFF", "<>"},
		{"IDS_DST", "Destination"},
		{"IDS_DUPLICATE_FILTER",
		 "This IP Filter already exists.  Ignoring this error "
		 + "will cause the existing filter to be overwritten."},
		{"IDS_DUPLICATE_FILTER_ELEMENT",
		 "This element already exists.  Ignoring this error "
		 + "will cause a duplicate to be added."},
		{"IDS_EDIT_ELEMENT", "Edit IP Filter: {0}, Element {1}"},
		{"IDS_EDIT_FILTER", "Edit IP Filter: {0}"},
		{"IDS_ELEMENT_DETAILS", "Enter details for this IP Filtering element."},
		{"IDS_EQUAL", "="},
		{"IDS_FILTER_ELEMENTS_INTRO",
		 "Add, edit or remove an element.  Use Move Up and Move "
		 + "Down to change the order of elements.  Packets are "
		 + "filtered on a first-match basis, checked against each "
		 + "successive element from the top of the list downwards."},
		{"IDS_FILTERS_INTRO", "Add, edit or remove an IP Filter."},
		{"IDS_FTP", "FTP"},
		{"IDS_GREATER_EQUAL", ">="},
		{"IDS_HOST", "Host Name"},
		{"IDS_HTTP", "HTTP"},
		{"IDS_ICMP", "ICMP"},
		{"IDS_LESS_EQUAL", "<="},
		{"IDS_LOG", "Enable Logging"},
		{"IDS_NEWS", "News"},
		{"IDS_NOLOG", "Disable Logging"},
		{"IDS_PERMIT_IN", "Permit In"},
		{"IDS_PERMIT_OUT", "Permit Out"},
		{"IDS_PORT", "Port"},
		{"IDS_PRINTER", "Printer"},
		{"IDS_SMTP", "SMTP"},
		{"IDS_SRC", "Source"},
		{"IDS_TCP", "TCP"},
		{"IDS_TELNET", "Telnet"},
		{"IDS_TFTP", "TFTP"},
		{"IDS_UDP", "UDP"},
   };
}
