package shiva.nm.core;

import java.applet.Applet;
import java.awt.Component;

import shiva.nm.dialogs.animations.WaitNetworkTest;

//////////////////////////////////////////////////////////////////////////////
// this class is just supposed to display the "testing" dialog;
// toString() method not necessarily unique. see ACLCallbackDialogObject

public class ACLNetworkTestCBO extends ACLCallbackDialogObject {

	WaitNetworkTest dialog;

	ACLNetworkTestCBO(ACL acl) {
		super(acl);
	}

	public int action(Applet parent, String name) {
		dialog = new WaitNetworkTest(parent, name);
		dialog.display();
		return 1;
	}

	public void hideDialog() {
		// Does nothing if action has not run yet.
		if (dialog != null) ((Component)dialog).hide();
	}

	public String toString() {
		return "network test dialog callback";
	}
}
