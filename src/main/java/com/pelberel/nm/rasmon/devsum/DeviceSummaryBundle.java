/*
 * Supplies the display text and the icon image path for the device summary screens, keyed by the
 * IDS_ and IDR_ names that ResUtil.get looks up. getIncludes names one more bundle whose entries
 * are pulled in alongside these.
 */
package com.pelberel.nm.rasmon.devsum;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
* Resources for the device summary dialog.
*/
public class DeviceSummaryBundle extends ListBundleWithInclude
{
  /**
   * Each inner pair is a key followed by its value.
   */
  static final Object[][] contents =
  {
    {"IDS_DeviceSummary","Device Summary"},
    {"IDS_DeviceSummaryIconLabel","Device Summary"},
    {"IDS_Getting","Getting device summary..."},
    {"IDS_NoContact","n/a"},
    {"IDS_NoCallLoad","0%"},
    {"IDS_NoCallLoadAvailable","n/a"},
    {"IDS_NoLocation","n/a"},
    {"IDS_NoStatus","n/a"},
    {"IDS_NoUptime","n/a"},
    {"IDS_TotalNumberOfEntries","Selected devices: "},
    {"IDR_DeviceSummary32","rasmon/devsumm/devsumm32.gif"}
  };

  static final String[] includes = new String[] {
      "com.pelberel.nm.rasmon.RASMonResources"
  };
  final public String[] getIncludes()
  {
    return includes;
  }
  
  /**
  * Compatibility with ResourceBundle
  */
  public Object[][] getContents()
  {
    return contents;
  }
}
