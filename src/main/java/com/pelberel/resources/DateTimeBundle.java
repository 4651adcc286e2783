package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Texts of the date and time fields.
 */
public class DateTimeBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{"IDS_INVALID_DAY", "Invalid day."},
		{"IDS_INVALID_HOUR", "Invalid hour."},
		{"IDS_INVALID_MINUTE", "Invalid minute."},
		{"IDS_INVALID_SECOND", "Invalid second."},
		{"IDS_INVALID_TIMEZONE_HOUR", "Invalid timezone hour."},
		{"IDS_INVALID_TIMEZONE_MINUTE", "Invalid timezone minute."},
	};
}
