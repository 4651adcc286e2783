/*
 * Resource bundle for the D56 assistant application. It holds string, image and path entries and
 * names further bundles that getIncludes hands to the ListBundleWithInclude base class.
 */
package shiva.nm.d56.assistant;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class D56AssistantAppBundle extends ListBundleWithInclude
{
	public Object[][] getContents() { return contents; }
	/**
	 * Each entry is a fully qualified resource bundle class name, returned unchanged by
	 * getIncludes.
	 */
	static final String[] includes=
	{
		"shiva.nm.d56.assistant.D56HelpBundle",
		"shiva.nm.dialogs.helpviewer.HelpViewerBundle",
		"shiva.nm.resources.CoreBundle",
		"shiva.nm.resources.CommonMsgBundle",
		"shiva.nm.resources.GifBundle",
		"com.pelberel.resources.DialogBundle",
		"com.pelberel.nm.resources.AnimBundle",
		"shiva.nm.dialogs.reboot.RebootBundle",
		"com.pelberel.nm.frontend.dialogs.password.PasswordDialogBundle"
		
	};

	public final String[] getIncludes() { return includes; }
	
   	/**
   	 * Each row is a key followed by its value. Values such as "{0} {1}" are patterns with numbered
   	 * arguments that callers fill in. The two phone group elimination entries are halves of one
   	 * sentence. The first ends in a space, so joining _1 and _2 reads correctly. IDS_PG_MIN and
   	 * IDS_PG_MAX are kept as four-digit strings, "0000" to "9999", not as numbers.
   	 * IDS_STEP_FUNCTION_LABEL also ends in a space, so text can follow it directly.
   	 */
   	static final Object[][] contents =
    {
    	{ "ID_MAJOR_SUPPORTED_FIRMWARE_VERSION", "6"}, 
		{ "ID_D56CFGWIZTITLE", "{0} {1}" },
		{ "ID_MSGBOXTITLE", "{0} {1} {2}" },
		{ "IDR_CFG_PATH", "config_templates" },
		{ "IDR_D56CFGWIZ_WELCOMEDIALOG", "splashsm.gif" },
		{ "IDR_GIF_PATH", "gifs" },
		{ "IDR_MUSCLES_JPG", "muscles.jpg" },
		{ "IDS_D56", "LanRover/E D56" },
		{ "IDS_D56WanAssistant_Title", "Line Provisioning" },

		{ "IDS_ERRORPRINT", "Printing has failed.  Please check that your printer is set up correctly." },
		
		{ "IDS_CONFIGURATIONSAVED_MESSAGE", "The configuration has been saved." },
		{ "IDS_CONFIGURATIONSAVED_ERROR", "The configuration has not been saved." },
		{ "IDS_CONFIRMCANCELWIZARD_MESSAGE", "All changes will be lost. Continue Cancel?" },
		
		{ "IDS_PHONE_GROUP_ELIMINATION_MESSAGE_1", "There are phone groups configured on this device. Click YES to replace " },		
		{ "IDS_PHONE_GROUP_ELIMINATION_MESSAGE_2", "with a default phone group or click NO to keep the current phone groups." },

		{ "IDS_D56CFGWIZ_DEVICE_SEND_ACTION", "Apply Configuration Changes" },
		{ "IDS_D56CFGWIZ_DEVICE_SAVE_TO_ACTION", "Backup Configuration to File..." },
		{ "IDS_D56CFGWIZ_CLOSE_ACTION", "Close"},
		{ "IDS_D56CFGWIZ_HELP_ACTION", "Help"},
			
		{ "IDS_BEGINNING_STATUS", "Please select a feature you would like to configure." },
		{ "IDS_GENERAL_CONFIG_STATUS", "Configuring general settings" },
		{ "IDS_LINE_PROVISION_STATUS", "Configuring cards and lines" },
		{ "IDS_USERLIST_CONFIG_STATUS", "Please click 'Add' to add a new user or 'Edit' to edit the selected user." },
		{ "IDS_VIEW_CONFIG_STATUS", "Viewing configuration summary" },
		{ "IDS_GENERAL_CONFIG_FUNCTION", "General Configuration" },
		{ "IDS_LINE_PROVISION_FUNCTION", "Cards & Lines Configuration" },
		{ "IDS_USERLIST_CONFIG_FUNCTION", "User List" },
		{ "IDS_VIEW_CONFIG_FUNCTION", "View Configuration" },
		
		{ "IDS_STEP_FUNCTION_LABEL", "Step {0}. "},	
		
		{ "IDS_PHONE_GROUP_NAME", "Wizard Catch All Phone Group" },
		{ "IDS_PG_MIN", "0000" },
		{ "IDS_PG_MAX", "9999" },
		
		{ "IDS_IN_POOL", "Incoming" },
		{ "IDS_OUT_POOL", "Outgoing" },
	};
}
