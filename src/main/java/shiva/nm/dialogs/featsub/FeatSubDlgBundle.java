/*
 * Supplies the localized strings, icon resource names and main dialog size for the feature-kit
 * dialogs as a key/value table, and names the kit-description bundle through getIncludes for the
 * base bundle class to bring in. Keys are looked up elsewhere through ResUtil, so renaming one
 * here means changing its callers too.
 */
package shiva.nm.dialogs.featsub;

import com.pelberel.resources.manager.ListBundleWithInclude;

import java.awt.Dimension;

public class FeatSubDlgBundle extends ListBundleWithInclude
{
	public Object[][] getContents(){ return contents; }

	private static String[] includes = new String[] {"shiva.nm.dialogs.featsub.FeatureKitNamesBundle"};

	public final String[] getIncludes(){	return includes; }

	static final Object[][] contents = {
		{"IDS_Feature_Main_Size", new Dimension(700,500)},

		{"IDS_Feature_Main_Title", "Power Kits"},

		{"IDS_Feature_Status", "Feature Status"},
		{"IDS_License_Configuration", "License Configuration"},
		{"IDS_RebootDevice", "Reboot Device"},

		{"IDS_ConfigKeys", "Configured Keys"},
		
		{"IDS_FeatureKits", "Feature Kits"},
		{"IDS_FeatureKit", "Feature Kit"},
		{"IDS_Feature", "Feature"},
		{"IDS_Features", "Features"},
		{"IDS_Status", "Status"},
		{"IDS_References", "References"},
		{"IDS_KitsWithFeature", "Kits with Feature"},
		{"IDS_ExpireDate", "Expiration Date"},
		{"IDS_Key", "Key"},
		{"IDS_Colon", ":"},
		{"IDS_IncludedInFeature", "Included in these Kits"},
		{"IDS_NotIncludedInKit", "Not included in any Kit"},

		{"IDR_POWER_KITS_GIF", "pkits_icon.gif"},
		{"IDR_POWER_KITS_LABEL", "Power Kits"},

	    {"IDS_InvalidKey_Msg", "\"{0}\" is not a valid key for this kit."},
	    {"IDS_InvalidKey_Title", "Invalid Key"},
	    {"IDS_DuplicateKey_Msg", "The key \"{0}\" is already in the list."},
	    {"IDS_DuplicateKey_Title", "Duplicate Key"},
	    {"IDS_Add", "Add"},
	    {"IDS_Remove", "Remove"},
	    {"IDS_Replace", "Replace"},
	};
}
