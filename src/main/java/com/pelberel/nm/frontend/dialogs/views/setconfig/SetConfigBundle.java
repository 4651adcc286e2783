/*
 * Supplies the English texts for the set-configuration dialog as a ListResourceBundle, keyed by
 * the names the view passes to ResUtil.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import java.util.ListResourceBundle;

public class SetConfigBundle extends ListResourceBundle
{
  public Object[][] getContents() 
  {
    return contents;
  }
  
  /**
   * Each row is a key and its text; the SETCONFIG_ keys are the status texts the view picks from a
   * state code.
   */
  static final Object[][] contents = 
  {
    {"SETCONFIG_DEFAULT", "Checking device..."},
    {"SETCONFIG_SENDING", "Sending the configuration..."},
    {"SETCONFIG_SAVING", "Saving the configuration to file..."},
    {"SETCONFIG_DONE", "Configuration sent"},
    {"SETCONFIG_ERRORSAVE", "Error saving configuration to file"},
    {"SETCONFIG_ERROR", "Error communicating"},
    {"SETCONFIG_STOP", "Close"},    
    {"IDS_SetConfV_Device", "Device"},
    {"IDS_SetConfV_SetConfigFromFile", "Set Configuration from File"},
    {"IDS_SetConfV_Status", "Status"},
    {"IDS_SetConfV_Directory", "SetConfig"}
  };
}
