/*
 * Supplies the English strings and the image file name for the backup options page as key-value
 * pairs. getIncludes also names one more bundle, which is reported alongside these.
 */
package com.pelberel.nm.frontend.dialogs.backuptofile;

import com.pelberel.resources.manager.ListBundleWithInclude;

public class BackupOptionsBundle extends ListBundleWithInclude {
	public Object[][] getContents() {
		return contents;
	}

	private static String[] includes =
		new String[] {
			"com.pelberel.resources.DialogBundle"}
			  ;
	public final String[] getIncludes() {
		return includes;
	}
	
	static final Object contents[][] = {
		  {"IDR_BackupOptions","backup.gif"},
		  
		  {"IDS_BackupOptions","Options"},
		  {"IDS_ConfigAndUsers","Configuration and User List"},
		  {"IDS_ConfigOnly","Configuration Only"},		  
		  {"IDS_SpecifyBackupOptions","Specify which part of the configuration you would like to save to a file."},
		  {"IDS_UsersOnly","User List Only"}
		  
	};

}
