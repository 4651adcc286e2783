/*
 * A dialog that collects the current, new and confirmation passwords and applies the change
 * through the device's "SetPassword" action, for either a single device or a MultiDevice. The
 * constructor builds the controls, routes the window's close box to onClose and then shows itself,
 * so creating the object is enough to run it. OK checks that the new password and its confirmation
 * match, puts the current password in a PasswordCache, and hands the parent frame, the cache and
 * the new password to SetPassword before apply(). Around that call, the CheckPassword action's
 * PasswordPrompt flag is set to whether the device is a MultiDevice, then put back.
 */
package com.pelberel.nm.frontend.dialogs.password;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.SetPassword;
import shiva.nm.clientconfig.SystemConf;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.PasswordCache;

public class SetPasswordDialog
    extends BaseDialog
    implements ActionListener {

    Panel mainPanel;
    TextField newPass1;
    TextField newPass2;
    TextField currPass;
    Button bOK;
    Button bCancel;
    Button bHelp;
    ButtonPanel buttonPanel;
    String title;
    Image imIcon;
    Frame parent;

    protected Device device;
    /**
     * Set while onOK runs, so a nested call made before it finishes returns at once.
     */
    protected boolean inOK;

    public SetPasswordDialog(Frame parent, Device device) {
	super(parent,"Set Password",null,true,true);
	this.parent = parent;
	this.device = device;
	createControls();
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {onClose();}
	});

	// Shown last, after the controls and the close listener are in place.
	setVisible(true);
    }

    public void createControls() {
	setBackground(Color.lightGray);

	Image image = Toolkit.getDefaultToolkit().getImage(
			DialogUtil.getImageURL(ResUtil.get("IDR_SETPASSWORDICON")));

	// construct the string to be used for the picture panel title
	String pictureMessage;
	
	if (device instanceof MultiDevice) {
	    pictureMessage = ResUtil.get("IDS_CHANGEPASSWORD_MULTI");
	}
	else {
	    // For a single device, its SystemConf is read from the device to get the Name shown in the
	    // heading. A MultiDevice uses a fixed heading instead and skips this read.
	    SystemConf sysConf = (SystemConf)device.get("SystemConf");
	    ((ConfigObject)sysConf).readDevice(); 
	    String deviceName = ((ConString)((ClientObject)sysConf).get("Name")).toString(); 
	    pictureMessage = ResUtil.get("IDS_CHANGEPASSWORD_SINGLE", deviceName);
	}
	PicturePanel pp = new PicturePanel(image, pictureMessage);
	
	mainPanel = new Panel();
	mainPanel.setLayout(new GridBagLayout());

	Label currPassLabel = new Label(ResUtil.get("IDS_CURRENTPASSWORD"), Label.RIGHT);
	Label newPass1Label = new Label(ResUtil.get("IDS_NEWPASSWORD"), Label.RIGHT);
	Label newPass2Label = new Label(ResUtil.get("IDS_CONFIRMPASSWORD"), Label.RIGHT);

	currPass = new TextField(16);
	newPass1 = new TextField(16);
	newPass2 = new TextField(16);

	currPass.setEchoChar('*');
	newPass1.setEchoChar('*');
	newPass2.setEchoChar('*');

	// Labels go in column 0 and fields in column 1. Rows 0, 1 and 2 hold the current, new and
	// confirmation passwords.
	DialogUtil.constrain(mainPanel, currPassLabel,
		   0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, newPass1Label,
		   0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, newPass2Label,
		   0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	
	DialogUtil.constrain(mainPanel, currPass,
	           1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, newPass1,
		   1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, newPass2,
		   1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);

	// The dialog stacks the picture panel, the fields and the buttons in rows 0 to 2. The button
	// row has a weighty of 0.0, so extra height goes to the rows above it.
	setLayout(new GridBagLayout());

	// Must run before buttonPanel is placed below, or a null component would be added.
	buildButtonPanel();

	DialogUtil.constrain(this, pp,
		   0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);
	DialogUtil.constrain(this, mainPanel,
		   0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 0, 10);
	DialogUtil.constrain(this, buttonPanel,
		   0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH, 1.0, 0.0, 5, 5, 0, 5);
 
	// pack() sets the size that centerOnParent then uses.
	pack();
 
	DialogUtil.centerOnParent(this);
    }

    public void buildButtonPanel() {
	bOK = new Button(ResUtil.get("IDS_OK"));
	bOK.addActionListener(this);
	bCancel = new Button(ResUtil.get("IDS_CANCEL"));
	bCancel.addActionListener(this);
	bHelp = new Button(ResUtil.get("IDS_HELP"));
	bHelp.addActionListener(this);

	buttonPanel = new ButtonPanel(true);
	buttonPanel.add(bOK);
	buttonPanel.add(bCancel);
	buttonPanel.add(bHelp);
    }

    public void actionPerformed(ActionEvent event) {
	if (event.getSource() == bOK) {
            onOK();	    
	}
	else if (event.getSource() == bCancel) {
            onClose();
	}
	else if (event.getSource() == bHelp) {
	    DialogUtil.LaunchHelp(ResUtil.get("IDH_SetPassword"));
	}
    }

    protected void onOK() 
    {

	// Returns at once if an earlier call is still in progress.
	if (inOK) return;

	try{
	    inOK = true;
	    PasswordCache passwordCache = new PasswordCache();
	    String newPassword = newPass1.getText();
	    String currentPassword = currPass.getText();
	    
	    // check the new password and the confirmed password first
	    if (!newPassword.equals(newPass2.getText())) {
		MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				   ResUtil.get("IDS_PASSWORDMISMATCH"),
				   ResUtil.get("IDS_ERROR"), 1);
	    }	
	    else {
		// A fresh cache holding only the current password is made on each OK.
		passwordCache.add(currentPassword);
		
		SetPassword setPassword = (SetPassword)device.get("SetPassword");
		Bool passwordPrompt = null;
		boolean oldPasswordPromptValue = false;
		CheckPassword checkPassword = (CheckPassword)device.get("CheckPassword");
		// If the action or its PasswordPrompt flag is absent, the flag is left alone and nothing
		// is restored.
		if (checkPassword != null) {
		    // remember the old password prompt value and set it to
		    // true only if we have a multiple device.
		    passwordPrompt = (Bool)checkPassword.get("PasswordPrompt");
		    if (passwordPrompt != null) { 
	    		oldPasswordPromptValue = passwordPrompt.isTrue();
	    		// true for a MultiDevice, false for a single device.
	    		passwordPrompt.setValue(device instanceof MultiDevice);
		    }
		}
		
		setPassword.set("DialogParent", DialogUtil.getFrame(this));
		setPassword.set("PasswordCache", passwordCache);
		setPassword.set("NewPassword", newPassword);
		// A false result shows an error whose text depends on the device kind. The dialog then
		// closes just the same.
		if (!setPassword.apply()) {
		    MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
		           (device instanceof MultiDevice)?
				   ResUtil.get("IDS_SETFAILURE"):ResUtil.get("IDS_SETFAILURE_SINGLE"),
				   ResUtil.get("IDS_ERROR"), 16385);
		}

		// reset the password prompt value
		if (passwordPrompt != null) 
		    passwordPrompt.setValue(oldPasswordPromptValue); 
		// Reached after apply() whether it succeeded or not, but not after a mismatch.
		onClose();
	    }
	}
	finally
	{
	    // This runs even if apply() throws. In that case the prompt flag is not restored and the
	    // dialog stays open.
	    inOK = false;
	}
    }

	/**
	 * Hides and then disposes the dialog. This is used by Cancel, the close box and a finished OK.
	 */
	protected void onClose() 
    {
		setVisible(false);
		dispose();
    }

    /**
     * Called by SetPasswordPlugin after the dialog has been built.
     */
    public void setFocusToFirstTextField() {
	currPass.requestFocus();
    }

}
