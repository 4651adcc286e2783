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
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.BaseDialog;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.PasswordCache;

/**
 * Asks for the administrator password of one device or of every device of a MultiDevice and
 * checks it on the device(s). An accepted password becomes the device's password for the rest
 * of the session; a refused one is reported and the dialog stays open for another try.
 */
public class CheckPasswordDialog
    extends BaseDialog
    implements ActionListener {

    Panel mainPanel;
    TextField password;
    Button bOK;
    Button bCancel;
    Button bHelp;
    ButtonPanel buttonPanel;
    Frame parent;

    protected Device device;
    protected boolean inOK;

    /**
     * setVisible(true) is the last step, so every control exists before the dialog appears.
     */
    public CheckPasswordDialog(Frame parent, Device device) {
	super(parent, ResUtil.get("IDS_CHECKPASSWORDICONLABEL"), null, true, true);
	this.parent = parent;
	this.device = device;
	createControls();
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {onClose();}
	});

	setVisible(true);
    }

    public void createControls() {
	setBackground(Color.lightGray);

	Image image = Toolkit.getDefaultToolkit().getImage(
			DialogUtil.getImageURL(ResUtil.get("IDR_CHECKPASSWORDICON")));

	// The picture panel names the device by its address; a MultiDevice gets the plain prompt.
	String pictureMessage = ResUtil.get("IDS_ENTERPASSWORD");
	if (device != null && !(device instanceof MultiDevice)) {
	    AddressInfo addressInfo = (AddressInfo)device.get("AddressInfo");
	    if (addressInfo != null && addressInfo.getHost() != null)
		pictureMessage = ResUtil.get("IDS_ENTERPASSWORDFORMAT", addressInfo.getHost());
	}
	PicturePanel pp = new PicturePanel(image, pictureMessage);

	mainPanel = new Panel();
	mainPanel.setLayout(new GridBagLayout());

	Label passwordLabel = new Label(ResUtil.get("IDS_PASSWORDLABEL"), Label.RIGHT);
	password = new TextField(16);
	password.setEchoChar('*');
	password.addActionListener(this);

	DialogUtil.constrain(mainPanel, passwordLabel,
		   0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);
	DialogUtil.constrain(mainPanel, password,
		   1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0, 5, 5, 5, 5);

	setLayout(new GridBagLayout());

	buildButtonPanel();

	DialogUtil.constrain(this, pp,
		   0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 0, 10);
	DialogUtil.constrain(this, mainPanel,
		   0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 0, 10);
	DialogUtil.constrain(this, buttonPanel,
		   0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH, 1.0, 0.0, 5, 5, 0, 5);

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
	if (event.getSource() == bOK || event.getSource() == password) {
	    onOK();
	}
	else if (event.getSource() == bCancel) {
	    onClose();
	}
	else if (event.getSource() == bHelp) {
	    DialogUtil.LaunchHelp(ResUtil.get("IDH_CheckPassword"));
	}
    }

    /**
     * Checks the entered password on the device. The device's CheckPassword must not prompt
     * again while this dialog asks; its earlier prompt setting is restored afterwards.
     */
    protected void onOK() {
	if (inOK) return;

	try {
	    inOK = true;
	    if (checkPassword(password.getText())) {
		onClose();
	    }
	    else {
		MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				   ResUtil.get("IDS_PASSWORDINCORRECT"),
				   ResUtil.get("IDS_ERROR"), 16385);
		password.setText("");
		password.requestFocus();
	    }
	}
	finally {
	    inOK = false;
	}
    }

    /**
     * @return true when the device (every member of a MultiDevice) accepted pw, then cached
     */
    protected boolean checkPassword(String pw) {
	CheckPassword checkPassword = (CheckPassword)device.get("CheckPassword");
	if (checkPassword == null)
	    return false;
	boolean oldPrompt = checkPassword.getPasswordPrompt();
	Object cache = checkPassword.get("PasswordCache");
	checkPassword.setPasswordPrompt(false);
	checkPassword.set("DialogParent", DialogUtil.getFrame(this));
	checkPassword.set("Password", pw);
	// the typed password alone is checked, not the cached ones
	checkPassword.set("PasswordCache", null);
	try {
	    boolean ok = checkPassword.apply();
	    // an accepted password is kept in the cache the check was given
	    if (ok && cache instanceof PasswordCache)
		((PasswordCache)cache).add(pw);
	    return ok;
	}
	finally {
	    checkPassword.setPasswordPrompt(oldPrompt);
	    checkPassword.set("PasswordCache", cache);
	}
    }

    /**
     * Shared by Cancel, the window close box and an accepted password.
     */
    protected void onClose() {
	setVisible(false);
	dispose();
    }

}
