/*
 * Supplies English texts for date and time fields by key through getContents(): six validation
 * messages and twelve month names.
 */
package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts of the date and time fields.
 */
public class DateTimeBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Month keys run from ID_MONTH_1 for January to ID_MONTH_12 for December, so a caller can
	 * build the key from a 1-based month number.
	 */
	static final Object[][] contents = {
		{"IDS_INVALID_DAY", "Invalid day."},
		{"IDS_INVALID_HOUR", "Invalid hour."},
		{"IDS_INVALID_MINUTE", "Invalid minute."},
		{"IDS_INVALID_SECOND", "Invalid second."},
		{"IDS_INVALID_TIMEZONE_HOUR", "Invalid timezone hour."},
		{"IDS_INVALID_TIMEZONE_MINUTE", "Invalid timezone minute."},
		{"ID_MONTH_1", "January"},
		{"ID_MONTH_2", "February"},
		{"ID_MONTH_3", "March"},
		{"ID_MONTH_4", "April"},
		{"ID_MONTH_5", "May"},
		{"ID_MONTH_6", "June"},
		{"ID_MONTH_7", "July"},
		{"ID_MONTH_8", "August"},
		{"ID_MONTH_9", "September"},
		{"ID_MONTH_10", "October"},
		{"ID_MONTH_11", "November"},
		{"ID_MONTH_12", "December"},
	};
}
