/*
 * Supplies the English display strings for the preferences dialogs as a table of key and text
 * pairs, and names four other bundle classes as includes. getContents and getIncludes each return
 * one static array shared by every instance. Some keys that the dialogs look up, such as
 * IDS_General, are not in this table.
 */
package com.pelberel.nm.frontend.dialogs.preferences;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class PreferencesBundle extends ListBundleWithInclude {

	//return the includes we require for this bundle
	public final String[] getIncludes() {
		// Returns the static array itself, so a change made by a caller is seen by every later
		// caller.
		return includes;
	}

	/**
	 * Bundle class names given as strings, not as class references.
	 */
	static private String [] includes = {
		"shiva.nm.resources.GifBundle",
		"shiva.nm.resources.ProductBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"com.pelberel.resources.DialogBundle"
	};
	/**
	 * Like getIncludes, this hands out the shared static table itself.
	 */
	public Object[][] getContents() {
		return contents;
	};
	/**
	 * Each row is {key, text}. Keys such as "IDS_DiscoveryTimeout:" end in a colon that is part of
	 * the key, so lookups must include it. A {0} in a text is filled at lookup, as PrefView does
	 * with the product name for IDS_ViewsPreferences.
	 */
	static final Object[][] contents =
	{
		{"IDS_CacheDevices","Cache Devices"},
		{"IDS_ClearPasswords","Clear Passwords from Cache Now"},
		{"IDS_DiscoveryPreferences","Device Discovery Preferences"},
		{"IDS_DiscoveryTimeout:","Discovery Timeout :"},
		{"IDS_MaximumMinutesInCache","Maximum No. of Minutes in Cache :"},
		{"IDS_NeverCachePasswords","Never Cache Passwords"},
		{"IDS_OpenLastSelection","Open Last Selection When {0} Starts"},
		{"IDS_SelectGeneralPreferences","Select general preferences for {0}. It is recommended that you only cache devices if you have more than 32Mb of memory."},
		{"IDS_SelectionPreferences","Selection Preferences"},
		{"IDS_SelectPasswordPreferences","Select password caching preferences for {0}. If the password for a device is held in cache, you do not need to enter it more than once in one session."},
		{"IDS_SNMPCommunityName:","SNMP Community Name :"},
		{"IDS_Toolbar","Toolbar"},
		{"IDS_ShowToolbar","Show Toolbar"},
		{"IDS_Statusbar","Status Bar"},
		{"IDS_ShowStatusbar","Show Status Bar"},
		{"IDS_TimeHeldInCache","Time Held in Cache"},
		{"IDS_RetrieveUserList","User List"},
		{"IDS_RetrieveUserListOnOpen","Retrieve from Device when Device is Opened"},
		{"IDS_DontRetrieveUserListOnOpen","Do Not Retrieve from Device until Needed"},
		{"IDS_Views","Views"},
		{"IDS_ViewsPreferences","Select view related preferences for {0}. Specify a default view for devices, and the default settings for a graphical view."},
		{"IDS_ViewsDefaultView","Default View "},
		{"IDS_ViewsDefaultGraphical","Graphic View"},
		{"IDS_ViewsDefaultIcons","Icon View"},
		{"IDS_ViewsDefaultText","Text View"},
		{"IDS_ViewsGraphicalParams","Defaults for Graphic View"},
		{"IDS_ViewsGraphicalParams3D","3-Dimensional Display"},
		{"IDS_ViewsGraphicalParamsFront","Display the Front of the Device"},
		{"IDS_ViewsGraphicalParamsStack","Display Multiple Devices as Stacked"},
		{"IDS_ViewsGraphicalNumberOf3DImages:","Number of Images in a 3D Rotation :"},
		{"IDS_Discovery","Discovery"},
		{"IDS_SelectDiscoveryPreferences","Select device discovery related preferences for {0}."},
		{"IDS_YouHaveEnteredAnInvalidCacheMinutes","You have entered an invalid value for the Maximum No. of Minutes in Cache."},
		{"IDS_YouHaveEnteredAnInvalidDiscoveryTimeout","You have entered an invalid Discovery Timeout."},
		{"IDS_YouHaveEnteredAnInvalidNumberOfImages","You have entered an invalid Number of Images in a 3D Rotation."},
		{"IDS_YouMustEnterASNMPCommunityName","You must enter a SNMP Community Name."},
	};
}
