/*
 * Gives French text for six of the date and time dialog keys; the _fr suffix follows the Java
 * resource bundle naming rule for French locales. Its include list matches the English one except
 * for the image bundle.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class DateTimeBundle_fr extends ListBundleWithInclude {
	public Object[][] getContents() {
		return contents;
	}
  static final Object contents[][] = {
		  {"IDS_DATE_TIME_TITLE", "Date et heure du peripherique"},
		  {"IDS_DATE_LABEL", "Date"},
		  {"IDS_TIME_LABEL", "Heure"},
		  {"IDS_DEVICE_TIME", "Heure Peripherique"},
		  {"IDS_GMT_OFFSET", "Offset GMT"},
		  {"IDS_SYSTEM_TIME", "Date & heure systeme"}
  };		
  static final String[] includes = {
	"shiva.nm.resources.CommonMsgBundle",
	"com.pelberel.resources.ButtonIconsBundle",
	"com.pelberel.resources.DateTimeBundle",
	"com.pelberel.resources.DialogBundle"
  };
  public final String[] getIncludes() {
	  return includes;
  }
}
