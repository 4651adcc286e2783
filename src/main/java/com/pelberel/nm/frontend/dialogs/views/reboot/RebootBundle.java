/*
 * English strings for the reboot dialog, returned to the resource framework as key/value pairs;
 * RebootView registers this bundle by class name and reads each text through ResUtil by key.
 */
package com.pelberel.nm.frontend.dialogs.views.reboot;

import java.util.ListResourceBundle;

/** Английский набор строк-констант  */
public class RebootBundle extends ListResourceBundle {
	
	/**
	 * Returns the shared static table as is, so every lookup sees the same pairs.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Keys must match those passed to ResUtil.get in RebootView; the REBOOTVIEW_ keys are what
	 * toExternalForm picks per state code.
	 */
	static final Object[][] contents = {
		{"IDS_RebootDevice", "Device"},
		{"IDS_RebootStatus", "Status"},

		{"IDS_RebootDeviceTitle", "Reboot Device"},		
		
		{"REBOOTVIEW_DEFAULT", "Pinging..."},				
		{"REBOOTVIEW_NOT_RESPONDING", "Not responding..."},	
		{"REBOOTVIEW_WAIT_REBOOT", "Waiting for reboot..."},
		{"REBOOTVIEW_WAIT_REBOOT_INITIALIZING", "(initializing) Waiting for reboot..."},
		{"REBOOTVIEW_REBOOT", "Rebooting..."},
		{"REBOOTVIEW_INIT", "Initializing..."},
		{"REBOOTVIEW_RUN", "Up and running..."},
		{"REBOOTVIEW_ERROR_APPLY", "Communication error"},
		{"REBOOTVIEW_ERROR_NOSTATE", "State unavailable"},
		{"REBOOTVIEW_ERROR_NOREBOOT", "Reboot unavailable"},
		{"REBOOTVIEW_STOP", "Close"}
	};
}
