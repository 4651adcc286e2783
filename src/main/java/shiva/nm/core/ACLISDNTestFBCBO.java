/*
 * Drives the live feedback dialog of an ISDN test. action creates the ISDNTestFB dialog and
 * registers this object with ACLCallbackController under key n, so later responses from the device
 * arrive through signal. signal passes on only ACLResponseCBO objects, and handleResponse turns
 * each one into a localized line appended to the dialog. The dialog appears only when showDialog
 * is called.
 */
package shiva.nm.core;

import java.applet.Applet;
import java.awt.Dialog;

import shiva.nm.dialogs.animations.ISDNTestFB;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.OurDialog;
import shiva.nm.utilities.Trace;

/////////////////////////////////////////////////////////////////////////////

public class ACLISDNTestFBCBO extends ACLCallbackDialogObject implements ACLCallback {

	ISDNTestFB dialog;

	public ACLISDNTestFBCBO(ACL acl) {
		super(acl);
	}

	public int action(Applet parent, String name) {
		dialog = new ISDNTestFB(parent, name);

		// register for the ISDN input source
		ACLCallbackController.set("n", this);
		
		// The dialog is created but not shown here; showDialog makes it visible.
		return 1;
	}
	
	public void showDialog(){
		((Dialog) dialog).show();
	}

	public void hideDialog() {
		((OurDialog)dialog).setVisible(false);
	}

	public void update(String msg){
		Trace.debug("Update " + msg);
		// The null check drops messages that arrive before action has created the dialog.
		if (dialog != null)  dialog.addText(msg);
	}

	public String toString() {
		return "isdn test FB dialog callback";
	}
	
	private void handleResponse(ACLResponse resp) {
		Trace.debug("Handle respmse");
		// The fields are the semicolon-separated data that follows the status. res[0] names the
		// event and the remaining fields are its arguments.
		String[] res = resp.parse();
		Trace.debug(res[0]);
		// For example, fields nstate, A, B produce the line "<IDS_CALLSTATE text> : A-->B". A
		// first field that matches none of the five names adds nothing.
		if (res[0].equals("nstate")) {
			Trace.debug("type nstate");
			update(StringTable.get("IDS_CALLSTATE") + " : " +res[1]+ "-->" + res[2]);
		} else if (res[0].equals("nurej")) {
			update(StringTable.get("ID_REJECTING") + res[1]);
		} else if (res[0].equals("nmsg")) {
			update(res[1]);
		} else if (res[0].equals("nrcvd")) {
			update(StringTable.get("IDS_CALL_RECEIVED") + " " + res[1]);
		} else if (res[0].equals("nlstn")) {
			update(StringTable.get("IDS_LISTENING"));
		} 
	}

	public void signal(ACLCallbackObject s) {
		// first find out type of object passed
		Trace.debug("ACLISDNTestFBCBO got response");
		// Callback objects of any other type are ignored.
		if (s instanceof ACLResponseCBO) {
			ACLResponse resp = ((ACLResponseCBO)s).getResponse();
			handleResponse(resp);
		}
	}

}
