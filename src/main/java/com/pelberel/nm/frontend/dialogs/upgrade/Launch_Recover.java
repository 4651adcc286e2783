/*
 * Applet entry point for firmware recovery: init wraps a FirmwareRecoverDialogHolder with no
 * initial entry in an OCHDialog titled Recover Device and shows it.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;

import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

public class Launch_Recover extends Applet implements DialogClient {


	FirmwareRecoverDialogHolder holder;

	public void init() {	

		Frame frame = DialogUtil.getFrame(this);

		holder = new FirmwareRecoverDialogHolder(frame);

		OCHDialog dialog = new OCHDialog(frame, this, holder, "Recover Device", true);

		dialog.setVisible(true);
	}


	public void dialogDismissed(Dialog d) {
	}


}
