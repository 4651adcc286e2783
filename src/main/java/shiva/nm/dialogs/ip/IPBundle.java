/*
 * Supplies the English texts of the IP configuration dialogs (address pool, DHCP, DNS, time
 * servers, static routes and RIP) as key/text pairs for the resource manager's bundle base class.
 * It also names three further bundles to be included with these entries. The base class gets the
 * table from getContents and the included bundle names from getIncludes.
 */
package shiva.nm.dialogs.ip;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Holds data only; all key lookup and handling of the included bundles is left to the base class.
 */
public class IPBundle extends ListBundleWithInclude {

    /**
     * Returns the shared static table itself rather than a copy, so any change a caller makes to a
     * row is seen by every later lookup.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The bundles are named by fully qualified class name as plain strings, so renaming or moving
     * one of those classes does not update this list.
     */
    private static String[] includes = new String[] { "shiva.nm.resources.CommonMsgBundle",
            "com.pelberel.resources.DialogBundle", "shiva.nm.resources.GifBundle" };

    /**
     * Declared final so that a subclass cannot change which bundles are included. It returns the
     * same array on each call.
     */
    public final String[] getIncludes() {
        return includes;
    }

    /**
     * Each row is a key followed by its display text. Keys are matched exactly, including trailing
     * colons and question marks, so IDS_EndIPAddress and IDS_EndIPAddress: are separate entries,
     * the second being the label form with a colon. The same holds for IDS_Metric and IDS_Metric:,
     * and for IDS_StartIPAddress and IDS_ServersIPAddress. Each key appears once in the table as
     * shown. The texts for duplicate ranges, addresses and routes warn that ignoring the error
     * overwrites the existing entry. The address-pair text states that the end address must be
     * greater than or equal to the start address.
     */
    static final Object[][] contents = {
            { "IDR_TCPIPIconLabel", "IP" },
            { "IDS_TCPIPDialog", "IP" },
            { "IDS_AddressPool",                        "Address Pool" },
            { "IDS_AddressRangesOverLap",               "This address range overlaps an existing range." },

            { "IDS_AlwaysRetrieveImageAndConfiguration", "Always Retrieve Image and Configuration from BootP on Power Cycle" },

            { "IDS_AreYouSureYouWantToRemoveThisEntry?","Are you sure you want to remove the selected IP address range?" },
            { "IDS_DefaultRoutersIPAddress:",           "Default Router's IP Address :" },
            { "IDS_DestinationAndNextHopMustBeDifferent","Destination and Next Hop addresses must be different" },
            { "IDS_DHCP",                               "DHCP" },
            { "IDS_DHCPEnabled",                        "Use DHCP for Dial-in Users" },
            { "IDS_DHCPServerEntry",                    "DHCP Server Entry" },
            { "IDS_DHCPServersIPAddress",               "DHCP Server's IP Address" },
            { "IDS_DomainNameServers",                  "Domain Name Servers" },
            { "IDS_DomainNameSuffix:",                  "Name Suffix :" },
            { "IDS_DNSEntry",                           "DNS Entry" },
            { "IDS_DuplicateAddressRange",              "This address range already exists.  Ignoring this error will cause the existing entry to be overwritten." },
            { "IDS_DuplicateIPAddress",                 "This IP address already exists.  Ignoring this error will cause the existing entry to be overwritten." },
            { "IDS_DuplicateStaticRoute",               "This static route already exists.  Ignoring this error will cause the existing entry to be overwritten." },
            { "IDS_EndIPAddress",                       "End IP Address" },
            { "IDS_EndIPAddress:",                      "End IP Address :" },
            { "IDS_EnterAddressPool",                   "Add or remove an address range.  The addresses in this pool are used for dial-in users." },
            { "IDS_EnterDHCPServers",                   "Enter details for DHCP, and add or remove a DHCP server.  DHCP is used for assigning IP addresses to dial-in users." },
            { "IDS_EnterGeneralIPDetails",              "Enter general IP details." },
            { "IDS_EnterIPRIPDetails",                  "Enter IP RIP details." },
            { "IDS_EnterIPServers",                     "Add or remove a time server.  Add or remove a domain name server." },
            { "IDS_EnterIPStaticRoutes",                "Add or remove an IP static route." },

            { "IDS_GenerateZeroFillBroadcast",          "Generate Zero Fill Broadcast Address" },

            { "IDS_Hours",                              "Hours" },
            { "IDS_IPAddress:",                         "IP Address :" },
            { "IDS_IPAddressRange",                     "IP Address Range" },
            { "IDS_LeaseTime:",                         "Lease Time :" },
            { "IDS_NoUDPChecksum",                      "No UDP Checksums" },
            { "IDS_PoolEnabled",                        "Use Address Pool for Dial-in Users" },
            { "IDS_RetainAddressOnReconnect",           "Retain Address on Reconnect" },
            { "IDS_RemoveDHCPServer?",                  "Are you sure you want to remove the selected DHCP server entry?" },
            { "IDS_RemoveDNSServer?",                   "Are you sure you want to remove the selected DNS entry?" },
            { "IDS_RemoveStaticRoute?",                 "Are you sure you want to remove the selected static route entry?" },
            { "IDS_RemoveTimeServer",                   "Are you sure you want to remove the selected time server entry?" },
            { "IDS_Servers",                            "Servers" },
            { "IDS_ServersIPAddress",                   "Server's IP Address" },
            { "IDS_ServersIPAddress:",                  "Server's IP Address :" },
            { "IDS_StartIPAddress",                     "Start IP Address" },
            { "IDS_StartIPAddress:",                    "Start IP Address :" },
            { "IDS_StaticRoutes",                       "Static Routes" },
            { "IDS_StaticRouteEntry",                   "Static Route Entry" },
            { "IDS_TimeServers",                        "Time Servers" },
            { "IDS_TimeServerEntry",                    "Time Server Entry" },
            { "IDS_UserIPAddressAssignment",            "Source of Dial-in User's IP Address" },
            { "IDS_UserList",                           "User List" },
            { "IDS_UserOnDialin",                       "Supplied by User on Dial-in" },
            { "IDS_YouHaveEnteredAnInvalidDestination", "You have entered an invalid Destination Address." },
            { "IDS_YouHaveEnteredAnInvalidNetMask",     "You have entered an invalid Net Mask." },
            { "IDS_YouHaveEnteredAnInvalidNextHop",     "You have entered an invalid Next Hop Address." },
            { "IDS_YouHaveEnteredAnInvalidLeaseTime",   "You have entered an invalid DHCP lease time." },
            { "IDS_YouHaveEnteredAnInvalidMetric",      "You have entered an invalid Route Metric." },
            { "IDS_YouHaveEnteredAnInvalidStartAddress","You have entered an invalid Start Address."},
            { "IDS_YouHaveEnteredAnInvalidEndAddress",  "You have entered an invalid End Address."},
            { "IDS_YouHaveEnteredAnInvalidPairOfAddresses","The End IP Address must be greater than or equal to the Start IP Address."},

            { "IDS_YouHaveEnteredAnInvalidIPAddress",   "You have entered an invalid address."},
            { "IDS_YouHaveEnteredAnInvalidSubnetMask",  "You have entered an invalid subnet mask address."},
            { "IDS_YouHaveEnteredAnInvalidBroadcastAddress", "You have entered an invalid broadcast address."},
            { "IDS_YouHaveEnteredAnInvalidDefaultGateway",   "You have entered an invalid default gateway address."},
            {"IDS_AdvertiseHostRoutes", "Advertise Host Routes"},
            {"IDS_Authenticate", "Authenticate"},
            {"IDS_Destination:", "Destination :"},
            {"IDS_General", "General"},
            {"IDS_IgnoreDefaultRoute", "Ignore Default Route"},
            {"IDS_IgnoreHostRoutes", "Ignore Host Routes"},
            {"IDS_IgnoreNetworkRoutes", "Ignore Network Routes"},
            {"IDS_Metric", "Metric"},
            {"IDS_Metric:", "Metric :"},
            {"IDS_NetMask", "Net Mask"},
            {"IDS_NextHop", "Next Hop"},
            {"IDS_NextHop:", "Next Hop :"},
            {"IDS_NoSplitHorizon", "No Split Horizon"},
            {"IDS_PoisonOutput", "Poison Output"},
            {"IDS_Settings", "Settings"},
            {"IDS_YouMustSelectAnInputVersion", "You must select an Input Version."},
            {"IDS_YouMustSelectAnOutputVersion", "You must select an Output Version."},
        };

}
