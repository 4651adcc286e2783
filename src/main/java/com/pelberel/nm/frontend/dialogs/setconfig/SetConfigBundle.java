/*
 * Supplies the English text for each key that SetConfig looks up, as key and value pairs returned
 * by getContents. Through getIncludes it gives the base class the names of three more bundles.
 */
package com.pelberel.nm.frontend.dialogs.setconfig;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class SetConfigBundle extends ListBundleWithInclude {

    public Object [][] getContents() {
        return contents;
    }

    private static String[] includes = {
		"shiva.nm.resources.GifBundle",
        "shiva.nm.resources.ProductBundle",
        "com.pelberel.resources.DialogBundle" };

    public final String[] getIncludes() { return includes; }

    /**
     * Keys must match SetConfig's lookups exactly, including the trailing colon in
     * IDS_SourceFiles: and IDS_DestinationDevices:. The selection message keeps a {0} placeholder
     * for the product name text.
     */
    static final Object[][] contents = {
        /**
         * Labels and other text
         */
        {"IDS_DestinationDevices:", "Destination Devices :"},
        {"IDS_DeviceName", "Device Name"},
        {"IDS_FileName", "File Name"},
        {"IDS_PartToSend", "Part to Send"},
        {"IDS_Retain", "Retain Destination Settings"},
        {"IDS_RetainIPAddress", "IP Address"},
        {"IDS_RetainNetmask", "IP Net Mask"},
        {"IDS_RetainDefRouter", "IP Default Router"},
        {"IDS_SelectSourceAndDestination", "Select a file from the source list, and one or more devices from the destination list.  It is recommended that you retain the IP information so that {0} can still communicate with the devices."},
        {"IDS_SetConf_ConfigAndUsers", "Configuration and User List"},
        {"IDS_SetConf_ConfigOnly", "Configuration Only"},
        {"IDS_SetConf_Merge", "Merge with Destination Config"},
        {"IDS_SetConf_Overwrite", "Overwrite Destination Config"},
        {"IDS_SetConf_SendOptions", "Send Options"},
        {"IDS_SetConf_UsersOnly", "User List Only"},
        {"IDS_SourceFiles:", "Source Files :"},

        {"IDS_SaveConfig", "Save Options"},
        {"IDS_SaveConfigToFile", "Save sent configuration to file"},
    };

}
