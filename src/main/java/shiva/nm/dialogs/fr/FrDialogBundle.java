/*
 * Supplies the display strings for this package's dialogs (Frame Relay, LAN-to-LAN sites, timed
 * connections, routing and circuit settings) as a key/value table, plus the names of other bundle
 * classes handed to the base class through getIncludes. Both arrays are static and built once when
 * the class loads, so every instance returns the same ones. Keys are matched as exact strings,
 * trailing colons and punctuation included, so "IDS_Metric" and "IDS_Metric:" are separate entries
 * with separate texts.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Only the two overrides are defined here; any lookup behaviour, including how the included
 * bundles are consulted, comes from ListBundleWithInclude.
 */
public class FrDialogBundle extends ListBundleWithInclude
{
    /**
     * Returns the shared static contents array itself, not a copy, so a caller that changes an
     * entry changes it for every later use of this class.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Fully qualified class names, kept in the order listed: five are in shiva.nm packages,
     * CoreFrBundle among them in this same package, and two are in com.pelberel.resources. They
     * are plain strings, so the compiler does not check them, and a renamed bundle class has to be
     * updated here by hand.
     */
    static final String[] includes =
        {"shiva.nm.dialogs.fr.CoreFrBundle",
        "shiva.nm.resources.CommonMsgBundle",
        "shiva.nm.resources.HelpBundle",
        "shiva.nm.resources.GifBundle",
        "com.pelberel.resources.DialogBundle",
        "com.pelberel.resources.ButtonIconsBundle",
        "com.pelberel.resources.DateTimeBundle"};

    /**
     * Declared final so a subclass cannot replace the include list; each call returns the same
     * static array, not a copy.
     */
    public final String[] getIncludes()
    {
        return includes;
    }

    /**
     * Each row is a pair of key then display text. "Edit Site: {0}" and "Remove Site '{0}' ?"
     * carry a {0} argument slot, which their keys write as %1. IDS_TimeSeparator holds only ":".
     * The trailing comma after the last row is legal in a Java array initializer and adds no empty
     * entry.
     */
    static final Object[][] contents =
    {
        {"IDR_FRIconLabel", "Frame Relay"},
        {"IDS_AddEditOrRemoveALanToLanSite", "Add, edit or remove a LAN-to-LAN site."},
        {"IDS_AddEditOrRemoveTimedConnections", "Add, edit or remove a timed connection for this LAN-to-LAN site."},
        {"IDS_AddSite", "Add Site"},
        {"IDS_AddSpecialConnection/Disconnection", "Add Special Connection/Disconnection"},
        {"IDS_AddWeeklyConnection", "Add Weekly Connection"},
        {"IDS_AllowMultiLink", "Allow Multi-link"},
        {"IDS_AppleTalkEnabled", "AppleTalk Enabled"},
        {"IDS_Confirm:", "Confirm :"},
        {"IDS_Connection", "Connection"},
        {"IDS_ConnectionAttempts", "Connection Attempts"},
        {"IDS_Connections", "Connections"},
        {"IDS_ConnectionTime", "Connection Time"},
        {"IDS_ConnectOnStartup", "Connect on Startup"},
        {"IDS_Day:", "Day :"},
        {"IDS_Destination:", "Destination :"},
        {"IDS_DialbackNumber:", "Dial-back Number :"},
        {"IDS_DIRDO", "DIRDO"},
        {"IDS_DIRDOEnabled", "DIRDO Enabled"},
        {"IDS_DIRDORoute", "DIRDO Route"},
        {"IDS_Disconnection", "Disconnection"},
        {"IDS_DontAdvertisDefaultRoutes", "Don't Advertise Default Routes"},
        {"IDS_DontRetry", "Don't Retry if First Attempt on First Channel Fails"},
        {"IDS_EditSite:%1", "Edit Site: {0}"},
        {"IDS_EndTime:", "End Time :"},
        {"IDS_EnterConnectionDetails", "Enter connection details for this LAN-to-LAN site."},
        {"IDS_EnterGeneralDetailsForThisLanToLanSite", "Enter general details for this LAN-to-LAN site."},
        {"IDS_EnterIPRoutesForDIRDO", "Enter IP routes for Dial-in Routing Dial-out (DIRDO)."},
        {"IDS_EnterThePhoneNumbers", "Enter the phone numbers to dial for this LAN-to-LAN site's connections"},
        {"IDS_FrameRelayDialog", "Frame Relay"},
        {"IDS_InitialSecondsBetweenAttempts:", "Initial Number of Seconds Between Attempts :"},
        {"IDS_IPXNetwork:", "IPX Network :"},
        {"IDS_LinkProtocol:", "Link Protocol :"},
        {"IDS_MaximumNumberOfMinutes:", "Maximum No. of Minutes :"},
        {"IDS_MaximumSecondsBetweenAttempts:", "Maximum Number of Seconds Between Attempts :"},
        {"IDS_Metric", "Metric"},
        {"IDS_Metric:", "Metric :"},
        {"IDS_MetricForTheRoute:", "Metric for the Route :"},
        {"IDS_Month:", "Month :"},
        {"IDS_MoveDown", "Move Down"},
        {"IDS_MoveUp", "Move Up"},
        {"IDS_NextHop", "Next Hop"},
        {"IDS_NextHop:", "Next Hop :"},
        {"IDS_NumberOfAttempts:", "Number of Attempts :"},
        {"IDS_NumberOfLinks:", "Number of Links :"},
        {"IDS_PhoneNumberEntry", "Phone Number Entry"},
        {"IDS_PhoneNumbers", "Phone Numbers"},
        {"IDS_Port/OutgoingPoolName", "Port/Outgoing Pool Name"},
        {"IDS_Port/OutgoingPoolName:", "Port/Outgoing Pool Name :"},
        {"IDS_Protocols", "Protocols"},
        {"IDS_RemotePhoneNumber", "Remote Phone Number"},
        {"IDS_RemotePhoneNumber:", "Remote Phone Number :"},
        {"IDS_RemoteUsername:", "Remote User Name :"},
        {"IDS_RemoveSite%1?", "Remove Site '{0}' ?"},
        {"IDS_RetryUntilAnAttemptIsSuccessful", "Retry Until an Attempt Is Successful (Persistent)"},
        {"IDS_RoamingDialback", "Roaming Dial-back"},
        {"IDS_SelectTheProtocols", "Select the protocols to be used on this LAN-to-LAN site."},
        {"IDS_SiteEnabled", "Site Enabled"},
        {"IDS_SiteName", "Site Name"},
        {"IDS_SiteName:", "Site Name :"},
        {"IDS_Sites", "Sites"},
        {"IDS_SpecialConnection", "Special"},
        {"IDS_SpecialConnections:", "Special Connections/Disconnections :"},
        {"IDS_Start", "Start"},
        {"IDS_StartTime:", "Start Time :"},
        {"IDS_SuggestAIPXNetwork", "Suggest an IPX Network for PPP Negotiation"},
        {"IDS_Time:", "Time :"},
        {"IDS_TimedConnections", "Timed Connections"},
        {"IDS_Times", "Times"},
        {"IDS_TimeSeparator", ":"},
        {"IDS_Unlimited", "Unlimited"},
        {"IDS_Username/Password", "User Name/Password"},
        {"IDS_UseTheSamePhoneNumberForAllLinks", "Use the Same Phone Number for All Links"},
        {"IDS_UseThisConnection", "Use This Connection as the Default IP Route"},
        {"IDS_VirtualConnections", "Virtual Connections"},
        {"IDS_Weekly", "Weekly"},
        {"IDS_WeeklyConnections:", "Weekly Connections :"},
        {"IDS_YouHaveEnteredAnInvalidIPXNet", "You have entered an invalid IPX Network."},
        {"IDS_YouHaveEnteredAnInvalidMetric", "You have entered an invalid Metric for the Route."},
        {"IDS_YouHaveEnteredAnInvalidNumberOfLinks", "You have entered an invalid Number of Links."},
        {"IDS_YouHaveEnteredAnInvalidSiteName", "You have entered an invalid Site Name."},
        {"IDS_AdvertiseHostRoutes", "Advertise Host Routes"},
        {"IDS_Authenticate", "Authenticate"},
        {"IDS_Broadcast:", "Broadcast :"},
        {"IDS_CardType", "Card Type"},
        {"IDS_Circuit", "Circuit"},
        {"IDS_Circuits", "Circuits"},
        {"IDS_General", "General"},
        {"IDS_GroupEnabled", "Group Enabled"},
        {"IDS_IP", "IP"},
        {"IDS_IgnoreDefaultRoute", "Ignore Default Route"},
        {"IDS_IgnoreHostRoutes", "Ignore Host Routes"},
        {"IDS_IgnoreNetworkRoutes", "Ignore Network Routes"},
        {"IDS_Interface", "Interface"},
        {"IDS_Line#", "Line #"},
        {"IDS_Name", "Name"},
        {"IDS_Name:", "Name :"},
        {"IDS_Network", "Network"},
        {"IDS_NoSplitHorizon", "No Split Horizon"},
        {"IDS_PoisonOutput", "Poison Output"},
        {"IDS_Seconds", "Seconds"},
        {"IDS_Settings", "Settings"},
        {"IDS_Slot#", "Slot #"},
        {"IDS_YouHaveEnteredAnInvalidIPAddress", "You have entered an invalid IP Address."},
        {"IDS_YouHaveEnteredAnInvalidNetMask", "You have entered an invalid Net Mask."},
        {"IDS_YouMustSelectAnInputVersion", "You must select an Input Version."},
        {"IDS_YouMustSelectAnOutputVersion", "You must select an Output Version."},
    };
}
