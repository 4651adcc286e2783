package com.pelberel.nm.rasmon.actions;

import com.pelberel.nm.rasmon.session.SessionDash;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.ManageSession;
import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConInt;

public class ManageSessions {
    Device device;
    Vector sessions;
    Frame parent;
    int actionType;

    public ManageSessions(Frame parent, Device dev, Object arg, int actionID) {
	device = dev;
	sessions = (Vector) arg; // the sessions to be acted upon	
	this.parent = parent;
	actionType = actionID; // 2 disconnect, 3 suspend, 4 resume
    }

    public boolean doIt() {
	// Confirm informational dialog
	String confirmString = null;
	switch (actionType) {
	case 2:
	    confirmString = ResUtil.get("IDS_ConfirmDisconnectSession");
	    break;
	case 3:
	    confirmString = ResUtil.get("IDS_ConfirmSuspendSession");
	    break;
	case 4:
	    confirmString = ResUtil.get("IDS_ConfirmResumeSession");
	    break;
	default:
	    break;
	}
	int yesOrNo = MessageBox.DoModal(parent, confirmString,	ResUtil.get("IDS_Confirmation"), 12312);
 	// Any reply other than 16 (No) goes ahead with the action.
 	if (yesOrNo == 16) return false; // answered No

	// For each session, check and apply password and do action if legal
	for (int i = 0; i < sessions.size(); i++) {
	    String session = sessions.elementAt(i).toString();
	    String deviceName = getSessionElement(session, SessionDash.SESSION_DEVICE_COLUMN);
	    // Each session names its own device in column 2, so sessions on different devices are
	    // handled by that device, not by the field.
	    Device device = (Device) SessionDash.devices.get(deviceName);
	    // Check password
	    CheckPassword checkPassword = (CheckPassword) device.get("CheckPassword");
	    ((ClientObject) checkPassword).set("DialogParent", parent);
	    // The password is checked per session. A failure stops the loop and returns false, and
	    // sessions already handled stay changed.
	    if (!((ActionObject) checkPassword).apply()) return false;
	    ManageSession manageSession = (ManageSession) device.get("ManageSession");
	    // Set up session id and status and apply if legal action
	    if (isLegalAction(session, actionType)) {
		// The action type itself is sent as the new session status.
		String stat = String.valueOf(actionType);
		String id = getSessionElement(session, SessionDash.SESSION_ID_COLUMN);
		((ClientObject) manageSession).set("sessIdentifier", new ConInt(id));
		((ClientObject) manageSession).set("sessStatus", new ConInt(stat));
		((ActionObject) manageSession).apply();
	    }
	}
	return true;
    }

    /**
     * Suspend is legal only when the session is not already suspended, and resume only when it is.
     * Any other action type is never legal.
     */
    public boolean isLegalAction(String session, int actionType) {
	boolean isOK = false;
	String sessionStatus = getSessionElement(session, SessionDash.SESSION_STATUS_COLUMN);
	switch (actionType) {
	case 2:
	    isOK = true; // disconnect always legal
	    break;
	case 3:
	    // Column 4 holds the status as localized text, so it is compared with the same resource
	    // string.
	    if (!sessionStatus.equals(ResUtil.get("IDS_Suspended"))) isOK = true;
	    break;
	case 4:
	    if (sessionStatus.equals(ResUtil.get("IDS_Suspended"))) isOK = true;
	    break;
	default:
	    break;
	}
	return isOK;
    }

    public String getSessionElement(String session, int columnNumber) {
	// Parse "session" string and return its "columnNumber"th element
	int start = 1;
	// Parsing starts at index 1, which skips the first character. For "[a, b, c]", column 2 gives
	// "b".
	for (int i = 0; i < columnNumber - 1; i++) start = session.indexOf(',', start) + 1;
	int end = session.indexOf(',', start);
	// The last column runs to the end of the row text.
	if (end == -1) end = session.length();
	return session.substring(start, end).trim();
    }
}
