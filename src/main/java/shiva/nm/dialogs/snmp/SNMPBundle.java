/*
 * Supplies the display text and image file names for the SNMP dialog panels as key/value pairs.
 * getContents hands the table to the ListBundleWithInclude base, and getIncludes names two further
 * bundles by class name. The key strings match those that SNMPCommunities and SNMPGeneral pass to
 * StringTable.get.
 */
package shiva.nm.dialogs.snmp;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SNMPBundle extends ListBundleWithInclude {
    /**
     * Returns the shared static array itself, so any change a caller makes to it affects every
     * user of this bundle.
     */
    public Object[][] getContents() {
            return contents;
    }

    /**
     * Fully qualified bundle class names, returned as they stand by getIncludes.
     */
    private static String[] includes = {
 	"shiva.nm.resources.AllCoreBundle",
  	"com.pelberel.resources.DateTimeBundle",
    };

    public final String[] getIncludes() {
  	return includes;
	}

    /**
     * Each row is {key, value}. Keys must match the callers' strings exactly, including the
     * trailing colon in "IDS_SNMP_Name:" and "IDS_SNMP_IPAddress:". Values holding {0} are message
     * patterns whose placeholder is filled in by the caller. The IDR_ rows name image files rather
     * than text.
     */
    static final Object[][] contents = {

			{ "IDS_SNMPDialogTitle", 	"SNMP" }, 
			{ "IDR_SNMP32", 			"snmp32.gif" }, 
			{ "IDR_SNMP16", 			"snmp16.gif" },
										
			{ "IDS_General",			"General" },
			{ "IDS_SNMP_Name:",		 	"Name :" },
			{ "IDS_Location", 			"Location :" },
			{ "IDS_Contact",	 		"Contact :" },
			{ "IDS_EnableTrustedHost",	"Trusted Host Enabled" }, 
			{ "IDS_HostIPAddress", 		"Host IP Address :" },
			{ "IDS_GeneralTabBlurb", 	"Enter system details." },
			
			{ "IDS_CommunityTable", 		"Community Table" }, 
			{ "IDS_CommunityName", 			"Community Name" }, 
			{ "IDS_CommunityAccess", 		"Access" }, 
			{ "IDS_CommunityTabBlurb", 		"Add or remove a community table entry." }, 
			{ "IDS_TrustedTabBlurb", 		"Add or remove trusted hosts." }, 
			{ "IDS_Access", 				"Access :" }, 
			{ "IDS_CommunityEntry", 		"Community Entry" }, 
			{ "IDS_EnteredInvalidTrustedHost", 	"You have entered an invalid Trusted Host Address" }, 
			
			{ "IDS_NoAccess", "No Access" }, 
			{ "IDS_ReadOnly", "Read Only" }, 
			{ "IDS_ClearStatistics", "Clear Statistics" }, 
			{ "IDS_Configure", "Configure" }, 
			
			{ "IDS_YouHaveEnteredAnInvalidCommunityName", "You have entered an invalid community name." }, 
			{ "IDS_DuplicateCommunity", 	"The Community Name \"{0}\" already exists.  Ignoring this error will cause the existing entry to be overwritten." }, 
			{ "IDS_RemoveCommunity", "Are you sure you want to remove the selected community entry?" },
			{ "IDS_TimeOutError", 	"An SNMP Timeout error occured" },
			{ "IDS_SnmpError", 		"An SNMP error occured" },
			
			{ "IDS_TrustedHostEntry", 			"Trusted Host Entry" },
			{ "IDS_SNMP_IPAddress:", 					"IP Address :" },
			{ "IDS_TrustedHostAddress", 				"Trusted Host Address" },
			{ "IDS_TrustedHosts", 						"Trusted Hosts" },
			
			{ "IDS_RemoveTrustedHost", 					"Are you sure you want to remove the selected trusted host entry?" },
			{ "IDS_TooManyTrustedHosts", 					"The maximum number of trusted hosts is {0}" },
			{"IDS_YouHaveEnteredAnInvalidIPAddress", "You have entered an invalid IP Address."},
			};
}
