package com.pelberel.nm.rasmon.core;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

/**
 * RASMonOCHDialog feeds up the correct helpID to DialogUtil.LaunchHelp
 */

public class RASMonOCHDialog extends OCHDialog{
    String helpID;

    public RASMonOCHDialog(Frame parent, DialogClient client, Container panel, String title, boolean modal, boolean separator, String helpID) {
	super (parent, client, panel, title, modal, separator);
	// helpID is stored as given and passed on when help is requested.
	this.helpID = helpID;
    }

    /**
     Called when a button is pressed.
     Launches help for the help button, otherwise defers to the dialog.
     */
    public void actionPerformed (ActionEvent evt) {
	// Only the help button is handled here; every other button goes to OCHDialog as usual.
	if (evt.getSource() == this.helpBut)
	    DialogUtil.LaunchHelp(this.helpID);
	else
	    super.actionPerformed(evt);
    }


}
