/*
 * Puts a single AddFolder page in a dialog panel without tabs, and passes result, OK and focus
 * calls through.
 */
package com.pelberel.nm.frontend.dialogs.general;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class AddFolderHolder extends NoTabDialogPanel {
	public AddFolderHolder() {
		// Field initializers run before the constructor body, so addFolder already exists here
		// even though it is declared below.
		addPanel("", addFolder);
		create();
	}

	AddFolder addFolder = new AddFolder();

	public String getResult() {
		return addFolder.getResult();
	}

	public boolean OKClicked() {
		return super.OKClicked();
	}

    public void setFocusToTextField() {
	addFolder.setFocusToTextField();
    }
}
