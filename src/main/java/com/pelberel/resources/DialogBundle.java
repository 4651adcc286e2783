/*
 * Supplies English words for dialog buttons and captions by key, each pair of the array read
 * through getContents().
 */
package com.pelberel.resources;

import com.pelberel.resources.manager.ListBundleWithInclude;

/**
 * Words of the dialogs' buttons and captions.
 */
public class DialogBundle extends ListBundleWithInclude {

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Several keys share a text: Cancel, IDS_Cancel and ID_CANCEL all give Cancel, OK and IDC_OK
	 * give OK, and IDS_NONE and IDS_None both give None, so each spelling callers use resolves.
	 */
	static final Object[][] contents = {
		{"Cancel", "Cancel"},
		{"IDC_HELP", "Help"},
		{"IDC_OK", "OK"},
		{"IDS_Add", "Add"},
		{"IDS_Add...", "Add..."},
		{"IDS_AddArrow", "Add >>"},
		{"IDS_Assist", "Assist"},
		{"IDS_Back", "Back"},
		{"IDS_Browse...", "Browse..."},
		{"IDS_Cancel", "Cancel"},
		{"IDS_Confirmation", "Confirmation"},
		{"IDS_Copy...", "Copy..."},
		{"IDS_Done", "Done"},
		{"IDS_Edit...", "Edit..."},
		{"IDS_Error", "Error"},
		{"IDS_NONE", "None"},
		{"IDS_Next", "Next"},
		{"IDS_No", "No"},
		{"IDS_None", "None"},
		{"IDS_OFF", "Off"},
		{"IDS_ON", "On"},
		{"IDS_Remove", "Remove"},
		{"IDS_RemoveArrow", "<< Remove"},
		{"IDS_Replace", "Replace"},
		{"IDS_Warning", "Warning"},
		{"IDS_Yes", "Yes"},
		{"ID_CANCEL", "Cancel"},
		{"OK", "OK"},
	};
}
