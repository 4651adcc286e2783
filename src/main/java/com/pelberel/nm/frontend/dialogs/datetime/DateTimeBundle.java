/*
 * Holds the English labels, prompts and year-limit messages for the date and time dialog as
 * key-value pairs. getIncludes lists five further bundles by class name.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class DateTimeBundle extends ListBundleWithInclude {
	public Object[][] getContents() {
		return contents;
	}
	static final Object contents[][] = {
		  {"IDR_DATETIMEICONLABEL", "Date and Time"},
		  {"IDS_DATE_TIME_TITLE", "Date and Time"},
		  {"IDS_DATE_LABEL", "Date"},
		  {"IDS_EnterDateAndTime", "Enter the date and time the device will use.  Click \"Use System Date and Time\" if you want to use the date and time set on your computer."},
		  {"IDS_TIME_LABEL", "Time"},
		  {"IDS_TimeSeparator", ":"},
		  {"IDS_DEVICE_TIME", "Device Time :"},
		  {"IDS_GMT_OFFSET", "GMT Offset :"},
		  {"IDS_SYSTEM_TIME", "Use System Date and Time"},
		  {"IDS_DT_INVALID_YEAR_MINIMUM", "The year must be greater than 1997"},
		  {"IDS_DT_INVALID_YEAR_MAXIMUM", "The year must be below 2036"}
};

	
	/**
	 * The list holds the resources package's DateTimeBundle as well as this package's own. They
	 * are different classes, despite sharing a simple name.
	 */
	static final String[] includes = {
		"shiva.nm.resources.CommonMsgBundle",
		"com.pelberel.resources.ButtonIconsBundle",
		"com.pelberel.resources.DateTimeBundle",
		"com.pelberel.resources.DialogBundle",
		"shiva.nm.resources.GifBundle"
	};
	public final String[] getIncludes() {
		return includes;
	}
}
