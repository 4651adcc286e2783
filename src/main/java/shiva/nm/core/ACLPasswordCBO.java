package shiva.nm.core;

import java.applet.Applet;

import shiva.nm.dialogs.utils.PasswordDlg;

// just gets a new password for device from user

public class ACLPasswordCBO extends ACLCallbackDialogObject {

	String password;

	final int passwordLength = 20;

	ACLPasswordCBO(ACL acl) {
		super(acl);
	}

	public int action(Applet parent, String name) {
		int retval;
		// The capacity comes from getMaxLength, which is 20. This local buffer shadows the field
		// of the same name.
		StringBuffer password = new StringBuffer(getMaxLength());
		retval = PasswordDlg.DoModal(parent, password, name);
		// if user pressed OK, set password of callback object manually
		if (retval == PasswordDlg.OK) {
			// When the user does not press OK, the field keeps its earlier value, which is null at
			// first.
			setPassword(password.toString());
		}
		// Returns 1 whatever the user chose, so callers must check getPassword for null.
		return 1;
	}

	public void setPassword(String pw) {
		password = pw;
	}

	String getPassword() {
		return password;
	}

	public int getMaxLength() {
		return passwordLength;
	}

	// not necessarily unique for a particular use; see superclass documentation
	public String toString() {
		return "password dialog callback";
	}

	/**
	 * Drops the password reference when the object is collected.
	 */
	protected void finalize() throws Throwable {
		password = null;
		super.finalize();
	}
}
