/*
 * Supplies the English text and the icon path that the port summary code looks up by key, with
 * IDS_ keys for strings and an IDR_ key for the image path; it pulls in no other bundle.
 */
package com.pelberel.nm.rasmon.portsummary;

import java.util.ListResourceBundle;

public class PortSummaryBundle extends ListResourceBundle {
	
public Object[][] getContents() {
    return contents;
  }

  /**
   * Empty, so this bundle includes no other bundle; getIncludes here is static and
   * package-private.
   */
  static final String[] includes = {};

  final static String[] getIncludes() {
    return includes;
  }

  static final Object[][] contents = {
    {"IDS_PortSummary", 									"Port Summary"},
    {"IDS_BusyOut", 										"Busy Out"},
    {"IDS_DownLine", 										"Down"},
    {"IDS_ResetLine",										"Reset"},
    {"IDS_Title",                                           "Port Summary"},
    {"IDS_PortSummaryIconLabel",							"Port Summary"},
    {"IDR_PortSummary32",									"rasmon/portsummary/portsummary32.gif"}

  };

}
