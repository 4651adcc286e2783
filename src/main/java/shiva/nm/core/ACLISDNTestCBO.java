package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.animations.WaitAnimation;
import shiva.nm.dialogs.animations.WaitISDNTest;

/////////////////////////////////////////////////////////////////////////////
// this class is just supposed to display the "testing" dialog
// toString() method not necessarily unique. see ACLCallbackDialogObject

public class ACLISDNTestCBO extends ACLCallbackDialogObject {

	/**
	 * Null until action runs.
	 */
	WaitISDNTest dialog;

	public ACLISDNTestCBO(ACL acl) {
		super(acl);
	}

	public int action(Applet parent, String name) {
		dialog = new WaitISDNTest(parent, name);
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
		return "isdn test dialog callback";
	}
}
