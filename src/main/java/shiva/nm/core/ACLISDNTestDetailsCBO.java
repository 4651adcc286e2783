/*
 * Shows the ISDN test details dialog filled from the response passed in at construction: action
 * creates and displays the dialog, then feeds it that response.
 */
package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.isdn.ISDNTestDetails;
import shiva.nm.dialogs.utils.OurDialog;

public class ACLISDNTestDetailsCBO extends ACLCallbackDialogObject {

	ISDNTestDetails dialog;
	ACLResponse resp;

	public ACLISDNTestDetailsCBO(ACL acl, ACLResponse resp) {
		super(acl);
		this.resp = resp;
	}

	public int action(Applet parent, String name) {
		dialog = new ISDNTestDetails(parent, name);
		dialog.display();
		// Must run after the dialog is assigned, because update forwards to the dialog.
		update(resp);
		return 1;
	}

	public void hideDialog() {
		if (dialog != null) ((OurDialog)dialog).setVisible(false);
	}

	public String toString() {
		return "isdn test details callback";
	}

	/**
	 * Before action has run, dialog is still null, so this call would throw NullPointerException.
	 */
	public boolean update(ACLResponse resp) {
		return dialog.update(resp);
	}
}
