package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.animations.WaitAnimation;
import shiva.nm.dialogs.animations.WaitReboot;

// this class is just supposed to display the "reboot" dialog;
// toString() method not necessarily unique. see ACLCallbackDialogObject

public class ACLRebootCBO extends ACLCallbackDialogObject {

	WaitReboot dialog;

	ACLRebootCBO(ACL acl) {
		super(acl);
	}

	public int action (Applet parent, String name) {
		dialog = new WaitReboot(parent, name);
		dialog.display();
		return 1;
	}

	/**
	 * Does nothing if action has not run yet.
	 */
	public void hideDialog() {
		if (dialog != null) ((WaitAnimation)dialog).setVisible(false);
	}

	public String toString() {
		return "reboot dialog callback";
	}
}
