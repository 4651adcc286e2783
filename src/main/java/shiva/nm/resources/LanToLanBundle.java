/*
 * Supplies the English display text for LAN-to-LAN site screens: labels, prompts, validation
 * errors and confirmation messages, each looked up by an IDS_ key. The class keeps two static
 * tables: one array of key/text pairs returned by getContents, and one list of other bundle class
 * names returned by getIncludes. Some texts hold numbered placeholders such as {0} to {3} that the
 * caller fills at display time. For example, IDS_RemoveSite%1? with a site name of Branch gives:
 * Are you sure you want to remove the Site "Branch" ?
 */
package shiva.nm.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Holds only data and the two accessors the base class needs; there is no constructor or other
 * logic of its own. Adding a string means adding one more key/text pair to the contents table.
 * Referring to text from another bundle means naming that bundle's class in the includes list.
 */
public class LanToLanBundle extends ListBundleWithInclude
{
    /**
     * Returns the shared static table itself, not a copy, so every caller sees the same array, and
     * a change made through it would show up for all later lookups. Each row is a two-element
     * pair: the key first, then the text. Keys must match the caller's string exactly, punctuation
     * included, so IDS_Day and IDS_Day: are separate entries that give Day and Day : respectively.
     * In the same way, IDS_EditSite:%1 is only a lookup name, while its text uses {0} for the site
     * name.
     */
    public Object[][] getContents() { return contents; }  

	/**
	 * Names four other bundles by fully qualified class name, returned unchanged by getIncludes.
	 * How and in what order they are loaded and searched is decided by the inherited base class,
	 * not here. A name that does not match a real class is not checked in this file.
	 */
	private static String[] includes = new String[] {
      "com.pelberel.resources.DialogBundle",
	  "shiva.nm.resources.CommonMsgBundle",
      "shiva.nm.resources.GifBundle",
	  "shiva.nm.resources.CoreBundle"
	}; 

	/**
	 *  The list of included resources that are part of this parent resource.
	 */
	public final String[] getIncludes() { return includes; }
	
    // ----------- contents -----------
    static final Object[][] contents = {
        {"IDS_LanToLanLabel", "LAN-to-LAN"},
        {"IDS_AddEditOrRemoveTimedConnections", "Add, edit or remove a timed connection for this LAN-to-LAN site."},
        {"IDS_AddSite", "Add Site"},
        {"IDS_AddWeeklyConnection", "Add Weekly Connection"},
        {"IDS_AddSpecialConnection/Disconnection", "Add Special Connection/Disconnection"},
        {"IDS_AddEditOrRemoveALanToLanSite", "Add, edit or remove a LAN-to-LAN site."},
        {"IDS_AdvertiseHostRoutes", "Advertise Host Routes"},
        {"IDS_AllowMultiLink", "Allow Multilink"},
        {"IDS_AppleTalkEnabled", "AppleTalk Enabled"},
        {"IDS_Authenticate", "Authenticate"},
        {"IDS_Confirm:", "Confirm :"},
        {"IDS_Connection", "Connection"},
        {"IDS_ConnectionAttempts", "Connection Attempts"},
        {"IDS_ConnectionTime", "Connection Time"},
        {"IDS_Connections", "Connections"},
        {"IDS_ConnectOnStartup", "Connect on Startup"},
        {"IDS_Date", "Date"},
        {"IDS_Day", "Day"},
        {"IDS_Day:", "Day :"},
        {"IDS_DialbackNumber:", "Dial-back Number :"},
        {"IDS_DIRDO", "DIRDO"},
        {"IDS_DIRDOEnabled", "DIRDO Enabled"},
        {"IDS_DIRDONeedsOnlyOnePhoneNumber", "A site must have only one Phone Number Entry if DIRDO is enabled."},
        {"IDS_DIRDORoute", "DIRDO Route"},
        {"IDS_Disconnection", "Disconnection"},
        {"IDS_DontAdvertisDefaultRoutes", "Don't Advertise Default Routes"},
        {"IDS_DontRetry", "Don't Retry if First Attempt on First Channel Fails"},
        {"IDS_DuplicateDirdoRoute", "The DIRDO Route \"{0}, {1}, {2}, {3}\" already exists. Ignoring this error will cause the existing entry to be overwritten."},
        {"IDS_DuplicatePortAndPhone", "The Phone Number Entry \"{0}, {1}\" already exists.  Ignoring this error will cause a duplicate to be added."},
        {"IDS_DuplicateSiteName", "Site \"{0}\" already exists.  Ignoring this error will cause the original site to be overwritten."},
        {"IDS_DuplicateSpecial", "This Special Connection/Disconnection already exists.  Ignoring this error will cause the existing entry to be overwritten."},
        {"IDS_DuplicateWeeklyConnection", "This Weekly Connection already exists.  Ignoring this error will cause the existing entry to be overwritten."},
        {"IDS_EditSite:%1", "Edit Site: {0}"},
        {"IDS_EditSpecialConnection/Disconnection", "Edit Special Connection/Disconnection"},
        {"IDS_EditWeeklyConnection", "Edit Weekly Connection"},
        {"IDS_EndDay", "End Day"},
        {"IDS_EndMustBeLaterThanStart", "The End Time must be later than the Start Time."},
        {"IDS_EndTime", "End Time (HH:MM)"},
        {"IDS_EndTime:", "End Time :"},
        {"IDS_EnterConnectionDetails", "Enter connection details for this LAN-to-LAN site."},
        {"IDS_EnterDetailsForUsingRIPOverIPForLtoL", "Enter details for using RIP over IP on all of the LAN-to-LAN sites."},
        {"IDS_EnterGeneralDetailsForThisLanToLanSite", "Enter general details for this LAN-to-LAN site."},
        {"IDS_EnterIPRoutesForDIRDO", "Add or remove an IP route for Dial-in Routing Dial-out (DIRDO)."},
        {"IDS_EnterSpecialDetails", "Enter special connection/disconnection details."},
        {"IDS_EnterThePhoneNumbers", "Add or remove the phone numbers to dial for this LAN-to-LAN site's connections."},
        {"IDS_EnterWeeklyDetails", "Enter weekly connection details."},
        {"IDS_Features", "Features"},
        {"IDS_General", "General"},
        {"IDS_IgnoreDefaultRoute", "Ignore Default Route"},
        {"IDS_IgnoreHostRoutes", "Ignore Host Routes"},
        {"IDS_IgnoreNetworkRoutes", "Ignore Network Routes"},
        {"IDS_InitialMustBeLessThanMax", "Initial Number of Seconds Between Attempts must be less than or equal to Maximum Number of Seconds Between Attempts."},
        {"IDS_InitialSecondsBetweenAttempts:", "Initial Number of Seconds Between Attempts :"},
        {"IDS_IPXNetwork:", "IPX Network :"},
        {"IDS_LinkProtocol:", "Link Protocol :"},
        {"IDS_MaximumNumberOfMinutes:", "Maximum No. of Minutes :"},
        {"IDS_MaximumSecondsBetweenAttempts:", "Maximum Number of Seconds Between Attempts :"},
        {"IDS_MetricForTheRoute:", "Metric for the Route :"},
        {"IDS_Month:", "Month :"},
        {"IDS_MonthDoesNotMatchDay", "The Day entry is too high for the Month selected."},
        {"IDS_MustHaveAtLeastOneRoute", "A site must have at least one DIRDO Route if DIRDO is enabled."},
        {"IDS_MustHaveAtLeastOneTimedConnection", "A site must have at least one timed connection if Timed Connections is enabled"},
        {"IDS_MustHaveDialBackNumber", "You must enter a Dial-back Number if Virtual Connections or Roaming Dial-back is enabled."},
        {"IDS_NoPhoneNumberEntries", "A site must have at least one Phone Number Entry."},
        {"IDS_NoSplitHorizon", "No Split Horizon"},
        {"IDS_NumberOfLinks:", "Number of Links :"},
        {"IDS_NumberOfAttempts:", "Number of Attempts :"},
        {"IDS_PasswordAndConfirmDoNotMatch", "The Password and Confirm entries do not match."},
        {"IDS_PhoneNumbers", "Phone Numbers"},
        {"IDS_PhoneNumberEntry", "Phone Number Entry"},
        {"IDS_PoisonOutput", "Poison Output"},
        {"IDS_Port/OutgoingPoolName", "Outgoing Pool Name"},
        {"IDS_Port/OutgoingPoolName:", "Outgoing Pool Name :"},
        {"IDS_RemotePhoneNumber", "Remote Phone Number"},
        {"IDS_RemotePhoneNumber:", "Remote Phone Number :"},
        {"IDS_RemoteUsername:", "Remote User Name :"},
        {"IDS_RemoveDirdoRoute0,1,2,3?", "Are you sure you want to remove the DIRDO Route \"{0}, {1}, {2}, {3}\" ?"},
        {"IDS_RemovePortAndPhone?", "Are you sure you want to remove the selected Phone Number Entry?"},
        {"IDS_RemoveSelectedSpecialConnection?", "Are you sure you want to remove the selected Special Connection/Disconnection"},
        {"IDS_RemoveSelectedWeeklyConnection?", "Are you sure you want to remove the selected Weekly Connection."},
        {"IDS_RemoveSite%1?", "Are you sure you want to remove the Site \"{0}\" ?"},
        {"IDS_RetryUntilAnAttemptIsSuccessful", "Retry Until an Attempt Is Successful (Persistent)"},
        {"IDS_RoamingDialback", "Roaming Dial-back"},
        {"IDS_Seconds", "Seconds"},
        {"IDS_SelectTheProtocols", "Select the protocols to be used on this LAN-to-LAN site."},
        {"IDS_Settings", "Settings"},
        {"IDS_Sites", "Sites"},
        {"IDS_SiteEnabled", "Site Enabled"},
        {"IDS_SiteName", "Site Name"},
        {"IDS_SiteName:", "Site Name :"},
        {"IDS_SpecialConnection", "Special Connection/Disconnection"},
        {"IDS_SpecialConnections:", "Special Connections/Disconnections :"},
        {"IDS_Start", "Start"},
        {"IDS_StartDay", " Start Day"},
        {"IDS_StartTime", "Start Time (HH:MM)"},
        {"IDS_StartTime:", "Start Time :"},
        {"IDS_SuggestAIPXNetwork", "Suggest an IPX Network for PPP Negotiation"},
        {"IDS_TimedConnections", "Timed Connections"},
        {"IDS_Time", "Time"},
        {"IDS_Time:", "Time :"},
        {"IDS_Times", "Times"},
        {"IDS_TimeSeparator", ":"},
        {"IDS_ToIgnoreTheseErrors", "Click Ignore to ignore these errors and continue.   Click Cancel to go back.   Click Detach to display these errors in another window for reference."},
        {"IDS_ToIgnoreThisError", "Click Ignore to ignore this error and continue.   Click Cancel to go back."},
        {"IDS_Type", "Type"},
        {"IDS_Unlimited", "Unlimited"},
        {"IDS_Username/Password", "User Name/Password"},
        {"IDS_UseTheSamePhoneNumberForAllLinks", "Use the Same Phone Number for All Links"},
        {"IDS_UseThisConnection", "Use This Connection as the Default IP Route"},
        {"IDS_VirtualConnections", "Virtual Connections"},
        {"IDS_Weekly", "Weekly Connection"},
        {"IDS_WeeklyConnections:", "Weekly Connections :"},
        {"IDS_YouHaveEnteredAnInvalidConnectTries", "You have entered an invalid Number of Attempts."},
        {"IDS_YouHaveEnteredAnInvalidInitialConnectTryWait", "You have entered an invalid value for Initial Number of Seconds Between Attempts."},
        {"IDS_YouHaveEnteredAnInvalidDay", "You have entered an invalid Day."},
        {"IDS_YouHaveEnteredAnInvalidDestination", "You have entered an invalid Destination."},
        {"IDS_YouHaveEnteredAnInvalidDialBackNumber", "You have entered an invalid Dial-back Number."},
        {"IDS_YouHaveEnteredAnInvalidDIRDOMetric", "You have entered an invalid Metric."},
        {"IDS_YouHaveEnteredAnInvalidEndHours", "You have entered an invalid value for the hours part of the End Time."},
        {"IDS_YouHaveEnteredAnInvalidEndMinutes", "You have entered an invalid value for the minutes part of the End Time."},
        {"IDS_YouHaveEnteredAnInvalidIPXNet", "You have entered an invalid IPX Network."},
        {"IDS_YouHaveEnteredAnInvalidMaxConnect", "You have entered an invalid Maximum No. of Minutes."},
        {"IDS_YouHaveEnteredAnInvalidMaxConnectTryWait", "You have entered an invalid value for Maximum Number of Seconds Between Attempts."},
        {"IDS_YouHaveEnteredAnInvalidMetric", "You have entered an invalid Metric for the Route."},
        {"IDS_YouHaveEnteredAnInvalidNetMask", "You have entered an invalid Net Mask."},
        {"IDS_YouHaveEnteredAnInvalidNextHop", "You have entered an invalid Next Hop."},
        {"IDS_YouHaveEnteredAnInvalidNumberOfLinks", "You have entered an invalid Number of Links."},
        {"IDS_YouHaveEnteredAnIvalidPassword", "You have entered an invalid Password."},
        {"IDS_YouHaveEnteredAnInvalidPhoneNumber", "You have entered an invalid Remote Phone Number."},
        {"IDS_YouHaveEnteredAnInvalidPortPool", "You have entered an invalid Outgoing Pool/Line Name."},
        {"IDS_YouHaveEnteredAnInvalidSiteName", "You have entered an invalid Site Name."},
        {"IDS_YouHaveEnteredAnInvalidStartHours", "You have entered an invalid value for the hours part of the Start Time."},
        {"IDS_YouHaveEnteredAnInvalidStartMinutes", "You have entered an invalid value for the minutes part of the Start Time."},
        {"IDS_YouHaveEnteredAnInvalidUserName", "You have entered an invalid Remote User Name."},
        {"IDS_YouMustSelectAnEndDay", "You must select an End Day."},
        {"IDS_YouMustSelectAMonth", "You must select a Month."},
        {"IDS_YouMustSelectAnInputVersion", "You must select an Input Version."},
        {"IDS_YouMustSelectAnOutputVersion", "You must select an Output Version."},
        {"IDS_YouMustSelectAStartDay", "You must select a Start Day."},
        {"IDS_Destination:", "Destination :"},
        {"IDS_Metric", "Metric"},
        {"IDS_Metric:", "Metric :"},
        {"IDS_MoveDown", "Move Down"},
        {"IDS_MoveUp", "Move Up"},
        {"IDS_NetMask", "Net Mask"},
        {"IDS_NextHop", "Next Hop"},
        {"IDS_NextHop:", "Next Hop :"},
        {"IDS_Protocols", "Protocols"},
    };
}
