package com.pelberel.nm.rasmon.dashboard;

import com.pelberel.nm.rasmon.core.RASMonOCHDialog;

import java.awt.Dialog;

/**
 * Builds a settings dialog and is told when that dialog is disposed.
 */
public interface SettingsInterface {
	/**
	* Build the settings dialog
	*/
	public RASMonOCHDialog buildSettingsDialog();

	/**
	* Notifies dashboard when the settings dialog it's displaying
	* gets dispose.  In case we want to do something about it.
	*/
	public void dialogDismissed(Dialog d);
}
