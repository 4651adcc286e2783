/*
 * Wraps a NewFile panel in a no-tab dialog panel. The constructor adds it under an empty title and
 * then builds the dialog, and the getters pass through to that panel.
 */
package com.pelberel.nm.frontend.dialogs.newfile;

import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class NewFileHolder extends NoTabDialogPanel
{
	public NewFileHolder()
	{
		addPanel("", newFileDialog);
		create();
	}

	/**
	 * Field initializers run before the constructor body, so this is already set when addPanel
	 * receives it.
	 */
	NewFile newFileDialog = new NewFile();

	public IPFileDevice getFileDevice()
	{
		return newFileDialog.getFileDevice();
	}

 	public String getFileName()
 	{
 		return newFileDialog.getFileName();
 	}

	public String getDirectory()
	{
		return newFileDialog.getDirectory();
	}
}
