/*
 * Builds the permissions tab of a user dialog, loads it from one User's named primitives,
 * validates it and writes it back. Calls must come in order: CreateControls builds the widget tree
 * once, InitialiseControls fills it from the user (or sets allNull when there is none),
 * checkControls validates the entries on a copy, and OKClicked stores them into the real user. The
 * two itemStateChanged handlers keep the enabled state of the nested panels in step with the
 * checkboxes and combos. The *Var fields are shared by the load and store paths, and each
 * getControlsValue call points them at the primitives of the User it was given.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Choice;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventObject;

import joltz.GroupPanel;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.Separator;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.Primitive;

/**
 * One instance edits the permissions of one User and is registered as the item listener of its own
 * checkboxes and combos.
 */
class UserPermissionsTab extends DialogPanel implements ItemListener, JCItemListener {

	/**
	 * Resource key for the tab caption, not the caption text itself.
	 */
	static String			title	= "IDS_PERMISSIONS_PANEL_TITLE";

	/**
	 * Set at the end of CreateControls so that a second call builds nothing and returns false.
	 */
	boolean					fInitialized	= false;
	/**
	 * True only when InitialiseControls ran without a user; checkControls and getControlsValue
	 * then return early, because the *Var fields were never loaded.
	 */
	boolean					allNull			= false;
	/**
	 * Result of the last checkControls validation, returned by getErrors; null means the copy
	 * reported no problem.
	 */
	ErrorList				errorList;
	UserList				userList;
	User					user;
	/**
	 * Primitives read from the User by key; after a checkControls call they refer to the
	 * validation copy until OKClicked reloads them from the real user.
	 */
	Bool					allowDialInVar;
	Bool					allowDialOutVar;
	Bool					allowLanToLanVar;
	Bool					allowChangePasswordVar;
	Bool					allowShellVar;
	Bool					allowTelnetPingVar;
	Bool					allowL2FVar;
	IPAddress				ipAddressVar;
	ConString				dialBackTypeVar;
	ConString				dialBackNumberVar;
	ConString				dialBackNumber2Var;
	ConDiscretInt			numberOfLinksVar;
	
	Image					bigImage;
	
	/**
	 * The indentation of the widget fields below mirrors how CreateControls nests each control
	 * inside its parent panel.
	 */
	PicturePanel								picturePanel;
	MyPanel								controlsPanel;
		GroupPanel							permissions;
			MyPanel							allowDialInPanel;
				TSCheckbox						allowDialIn;
				MyPanel							ipAddressPanel;
					GrayLabel							ipAddressLabel;
					TSLtdTextField						ipAddress;
			MyPanel							allowLanToLanPanel;
				TSCheckbox						allowLanToLan;
			MyPanel							multiLinkPanel;
					GrayLabel							multiLinkNumberLabel;
					TSComboBox							multiLinkNumber;
			GroupPanel							dialBackPanel;
				MyPanel							dialBackTypePanel;
					GrayLabel							labelDialBackType;
					TSComboBox							dialBackType;
				MyPanel							dialBackInnerPanel;
					MyPanel								dialBackNumberPanel;
						GrayLabel								labelDialBackNumber;
						TSLtdTextField							dialBackNumber;
					MyPanel								dialBackNumber2Panel;
						GrayLabel								labelDialBackNumber2;
						TSLtdTextField							dialBackNumber2;
			MyPanel							otherPermissions;
				TSCheckbox						allowDialOut;
				TSCheckbox						allowChangePassword;
				TSCheckbox						allowShell;
				TSCheckbox						allowTelnetPing;
				TSCheckbox						allowL2F;

	/**
	 * Only the image is loaded here; no widget exists until CreateControls runs.
	 */
	public UserPermissionsTab(UserList uList, User u) {
		userList = uList;
		user = u;
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(ResUtil.get("IDR_USER_LIST_GIF")));
	}

	/**
	 * Must run before InitialiseControls, which fills and reads the combos and panels created
	 * here.
	 */
	public boolean CreateControls() {
		if (fInitialized)
			return false;

		setLayout(new GridBagLayout());

		setHelpID("IDH_UserPermissionsTab");
		
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EnterGeneralOptionsForThisUser"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 5, 5, 0, 5);
		
		controlsPanel = new MyPanel();
		controlsPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, controlsPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 10);
		
		permissions = new GroupPanel(ResUtil.get("IDS_PERMISSIONS_PANEL_TITLE"));
		permissions.setAlignLeft();
		permissions.setLayout(new GridBagLayout());
		DialogUtil.constrain(controlsPanel, permissions, 0, 1, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0,5, 0);

		allowDialInPanel = new MyPanel();
		allowDialInPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(permissions, allowDialInPanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);
		
		allowDialIn = new TSCheckbox(ResUtil.get("IDS_ALLOW_DIAL_IN"));
		allowDialIn.addItemListener(this);
		DialogUtil.constrain(allowDialInPanel, allowDialIn, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
		
		ipAddressPanel = new MyPanel();
		ipAddressPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(allowDialInPanel, ipAddressPanel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 5, 10, 0, 0);
		
		ipAddressLabel = new GrayLabel(ResUtil.get("IDS_IP_ADDRESS_LABEL"));
		DialogUtil.constrain(ipAddressPanel, ipAddressLabel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 10, 0, 0);
		
		ipAddress = new TSLtdTextField(16, 15);
		DialogUtil.constrain(ipAddressPanel, ipAddress, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 10, 0, 0);
		
		allowLanToLanPanel = new MyPanel();
		allowLanToLanPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(permissions, allowLanToLanPanel, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);
		
		allowLanToLan = new TSCheckbox(ResUtil.get("IDS_ALLOW_LAN_TO_LAN"));
		allowLanToLan.addItemListener(this);
		DialogUtil.constrain(allowLanToLanPanel, allowLanToLan, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
		
		multiLinkPanel = new MyPanel();
		multiLinkPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(permissions, multiLinkPanel, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 10, 0);

		multiLinkNumberLabel = new GrayLabel(ResUtil.get("IDS_MultiLinkNumberLabel"));
		DialogUtil.constrain(multiLinkPanel, multiLinkNumberLabel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 7, 0, 5);
		
		multiLinkNumber = new TSComboBox();
		multiLinkNumber.addItemListener(this);
		DialogUtil.constrain(multiLinkPanel, multiLinkNumber, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		
		dialBackPanel = new GroupPanel(ResUtil.get("IDS_DIAL_BACK"));
		dialBackPanel.setAlignLeft();
		dialBackPanel.setLayout(new GridBagLayout());
		// The dial-back group sits in column 1 and spans rows 0 to 2, so it stands beside the
		// dial-in, LAN-to-LAN and multilink rows.
		DialogUtil.constrain(permissions, dialBackPanel, 1, 0, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 10,10,10);
		
		dialBackTypePanel = new MyPanel();
		dialBackTypePanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(dialBackPanel, dialBackTypePanel, 0, 0, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 5, 0);
		
		labelDialBackType = new GrayLabel(ResUtil.get("IDS_DIAL_BACK:"));
		DialogUtil.constrain(dialBackTypePanel, labelDialBackType, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 10);
		
		dialBackType = new TSComboBox();
		dialBackType.addItemListener(this);
		DialogUtil.constrain(dialBackTypePanel, dialBackType, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 0, 0);
		
		dialBackInnerPanel = new MyPanel();
		dialBackInnerPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(dialBackPanel, dialBackInnerPanel, 0, 1, 2, 2, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 0, 5, 0);
		
		dialBackNumberPanel = new MyPanel();
		dialBackNumberPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(dialBackInnerPanel, dialBackNumberPanel, 0, 0, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 5, 0);
		
		labelDialBackNumber = new GrayLabel(ResUtil.get("IDS_DialBackNumber"));
		DialogUtil.constrain(dialBackNumberPanel, labelDialBackNumber, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 11, 0, 0);
		
		// Both dial-back number fields use the same length settings and accept only phone digits.
		dialBackNumber = new TSLtdTextField(16, 25, LtdTextField.PHONE_DIGITS, true);
		DialogUtil.constrain(dialBackNumberPanel, dialBackNumber, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 10, 0, 0);
		
		dialBackNumber2Panel = new MyPanel();
		dialBackNumber2Panel.setLayout(new GridBagLayout());
		DialogUtil.constrain(dialBackInnerPanel, dialBackNumber2Panel, 0, 1, 2, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 5, 0);
		
		labelDialBackNumber2 = new GrayLabel(ResUtil.get("IDS_DialBackNumber2"));
		DialogUtil.constrain(dialBackNumber2Panel, labelDialBackNumber2, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 10, 0, 0);
		
		dialBackNumber2 = new TSLtdTextField(16, 25, LtdTextField.PHONE_DIGITS, true);
		DialogUtil.constrain(dialBackNumber2Panel, dialBackNumber2, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 1.0, 1.0, 0, 10, 0, 0);

		// Divides the dial-in and dial-back rows above from the grid of other permission
		// checkboxes in row 4.
		Separator separator = new Separator();
		DialogUtil.constrain(permissions, separator, 0, 3, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 0.0, 0, 10,10,10);

		// These five checkboxes get no listener, because no other control depends on them.
		allowDialOut = new TSCheckbox(ResUtil.get("IDS_ALLOW_DIAL_OUT"));
		allowChangePassword = new TSCheckbox(ResUtil.get("IDS_ALLOW_CHANGE_PASSWORD"));
		allowShell = new TSCheckbox(ResUtil.get("IDS_AllowShell"));
		allowTelnetPing = new TSCheckbox(ResUtil.get("IDS_AllowTelnetPing"));
		allowL2F = new TSCheckbox(ResUtil.get("IDS_AllowL2F"));

		otherPermissions = new MyPanel();
		otherPermissions.setLayout(new GridBagLayout());
		DialogUtil.constrain(permissions, otherPermissions, 0, 4, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 1.0, 1.0, 0, 0,5, 0);

		// The five checkboxes are laid out two per row, in rows 2 to 4; only the last row adds
		// bottom padding.
		DialogUtil.constrain(otherPermissions, allowDialOut, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10,0, 0);
		DialogUtil.constrain(otherPermissions, allowShell, 1, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10,0, 0);
		DialogUtil.constrain(otherPermissions, allowChangePassword, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10,0, 0);
		DialogUtil.constrain(otherPermissions, allowL2F, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10,0, 0);
		DialogUtil.constrain(otherPermissions, allowTelnetPing, 0, 4, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0, 0.0, 0, 10,10, 0);
		
		fInitialized = true;
		return true;
	}

	/**
	 * With no user there are no primitives to show, so the tab is marked allNull instead of being
	 * filled.
	 */
	public boolean InitialiseControls() {
		if (user == null) {
			allNull = true;
			greyAll();
			return true;
		}
		setControlsValue(user);
		return true;
	}

	/**
	 * Two cross-field rules are checked first, and only on controls that are not tristate. For
	 * example, if dial-in is checked, dial-back is "required" and the first number is blank, the
	 * message box is shown and false is returned before any copy is made.
	 */
	public boolean checkControls() {
		if (allNull)
			return true;

		try {
			// if controls are not null and checked, they have to be correct
			if (!allowDialIn.isTristate() && allowDialIn.isTrue()) {
				if (!ipAddress.isTristate() && !ipAddressVar.isValid(ipAddress.getText()))
					throw new UserException("IDS_INVALID_IP_ADDRESS", ipAddress);
				// The combo always holds the three entries added in setControlsValue, so
				// getSelectedItem is compared against the literal "required".
				if (!dialBackType.isTristate() && dialBackType.getSelectedItem().equals("required")) {
					if (!dialBackNumber.isTristate() && dialBackNumber.getText().trim().equals(""))
						throw new UserException("IDS_DIAL_BACK_REQUIRED_INCONSISTENCE", dialBackNumber);
				}
			}
		} catch (UserException e) {
			DialogUtil.messageBox(e);
			// Brings this tab to the front so the user can see the field that caused the error.
			this.showMe();
			return false;
		}

		// validate the entered values on a copy so the user itself stays unchanged
		User userClone = (User) user.copy();
		getControlsValue(userClone);

		// Any problems found on the copy are kept for getErrors; the real user has not been
		// touched yet.
		errorList = userClone.whatsWrong();

		// return value identifies whether problem is real given entered values
		if (errorList == null)
			return true;
		else
			return false;
	}

	/**
	 * Expects to run once, after CreateControls: it appends entries to both combos, so a second
	 * call would list each entry twice.
	 */
	private void setControlsValue(User user) {
		allowDialInVar = (Bool) user.get("AllowDialIn");
		allowDialOutVar = (Bool) user.get("AllowDialOut");
		allowLanToLanVar =(Bool) user.get("AllowLanToLan");
		allowChangePasswordVar = (Bool) user.get("AllowChangePassword");
		allowShellVar = (Bool) user.get("AllowShell");
		allowTelnetPingVar = (Bool) user.get("AllowTelnetPing");
		allowL2FVar = (Bool) user.get("AllowL2F");
		ipAddressVar = (IPAddress) user.get("IPAddress");
		// The dial-back entries are added before DialogUtil.setValue runs below, so the stored
		// type has an entry to match.
		dialBackType.add("disabled");
		dialBackType.add("required");
		dialBackType.add("roaming");
		dialBackTypeVar = (ConString) user.get("DialBackType");
		
		dialBackNumberVar = (ConString) user.get("DialBackNumber");
		dialBackNumber2Var = (ConString) user.get("DialBackNumber2");
		numberOfLinksVar = (ConDiscretInt) user.get("NumberOfLinks");

		// The link-count list depends on the stored LAN-to-LAN flag: true gives the entries "1" to
		// "8", false gives "1" and "2". The JCItemEvent handler grows or shrinks this list when
		// the checkbox is toggled.
		int maxLinks = allowLanToLanVar.isTrue() ? 8 : 2;
		for (int i = 1; i <= maxLinks; i++)
			multiLinkNumber.add(Integer.toString(i));

		DialogUtil.setValue(ipAddressVar, ipAddress);
		DialogUtil.setValue(dialBackTypeVar, dialBackType);
		DialogUtil.setValue(numberOfLinksVar, multiLinkNumber);

		// Index 0 is the entry "1", so the second dial-back number is disabled for a single link
		// or an unknown count. With "2" selected the index is 1, and the panel is enabled.
		boolean b = multiLinkNumber.getSelectedIndex() == 0 || multiLinkNumber.isTristate();
		dialBackNumber2Panel.setEnabled(!b);

		// The number fields can only be edited when the stored type is definitely "required".
		b = dialBackTypeVar.getValue().equals("required") && !dialBackTypeVar.isTristate();
		dialBackInnerPanel.setEnabled(b);

		// The IP address needs definite dial-in. Multilink and dial-back need dial-in or
		// LAN-to-LAN, so the second assignment reuses b as the dial-in result.
		b = allowDialInVar.isTrue() && !allowDialInVar.isTristate();
		ipAddressPanel.setEnabled(b);
		b = allowLanToLanVar.isTrue() || b;
		multiLinkPanel.setEnabled(b);
		dialBackPanel.setEnabled(b);
		// Panel states above come from the primitives, not from the checkboxes, which are only
		// filled from here on.
		DialogUtil.setValue(dialBackNumberVar, dialBackNumber);
		DialogUtil.setValue(dialBackNumber2Var, dialBackNumber2);
		DialogUtil.setValue(allowDialOutVar, allowDialOut);
		DialogUtil.setValue(allowChangePasswordVar, allowChangePassword);
		DialogUtil.setValue(allowShellVar, allowShell);
		DialogUtil.setValue(allowTelnetPingVar, allowTelnetPing);
		DialogUtil.setValue(allowL2FVar, allowL2F);
		DialogUtil.setValue(allowLanToLanVar, allowLanToLan);
		DialogUtil.setValue(allowDialInVar, allowDialIn);
	}

	/**
	 * Copies every control into the given user's primitives. checkControls passes a copy and
	 * OKClicked passes the real user.
	 */
	private void getControlsValue(User user) {
		// allNull needed when return from checkControls, need to avoid null
		// pointer error
		if (allNull)
			return;

		allowDialInVar = (Bool) user.get("AllowDialIn");
		allowDialOutVar = (Bool) user.get("AllowDialOut");
		allowLanToLanVar = (Bool) user.get("AllowLanToLan");
		allowChangePasswordVar = (Bool) user.get("AllowChangePassword");
		allowShellVar = (Bool) user.get("AllowShell");
		allowTelnetPingVar = (Bool) user.get("AllowTelnetPing");
		allowL2FVar = (Bool) user.get("AllowL2F");
		ipAddressVar = (IPAddress) user.get("IPAddress");
		dialBackTypeVar = (ConString) user.get("DialBackType");
		dialBackNumberVar = (ConString) user.get("DialBackNumber");
		dialBackNumber2Var = (ConString) user.get("DialBackNumber2");
		numberOfLinksVar = (ConDiscretInt) user.get("NumberOfLinks");

		DialogUtil.getValue(allowDialInVar, allowDialIn);
		
		// Both branches copy the field text; a blank field additionally marks the address as not
		// assigned, and any other text marks it as assigned.
		if (!ipAddress.getText().trim().equals("")) {
			DialogUtil.getValue(ipAddressVar, ipAddress);
			ipAddressVar.setAssigned(true);
		}
		else {
			DialogUtil.getValue(ipAddressVar, ipAddress);
			ipAddressVar.setAssigned(false);
		}
		
		// The dial-back type is stored as the selected string directly, not through
		// DialogUtil.getValue.
		dialBackTypeVar.setValue(dialBackType.getSelectedItem());
		DialogUtil.getValue(dialBackNumberVar, dialBackNumber);
		DialogUtil.getValue(dialBackNumber2Var, dialBackNumber2);
		DialogUtil.getValue(allowLanToLanVar, allowLanToLan);
		DialogUtil.getValue(allowDialOutVar, allowDialOut);
		DialogUtil.getValue(allowChangePasswordVar, allowChangePassword);
		DialogUtil.getValue(allowShellVar, allowShell);
		DialogUtil.getValue(allowTelnetPingVar, allowTelnetPing);
		DialogUtil.getValue(allowL2FVar, allowL2F);
		DialogUtil.getValue(numberOfLinksVar, multiLinkNumber);
	}

	/**
	 * Writes straight into the user without validating; it relies on checkControls having passed
	 * earlier, and with allNull it changes nothing.
	 */
	public boolean OKClicked() {
		getControlsValue(user);
		return true;
	}

	public ErrorList getErrors() {
		return errorList;
	}

	public void greyAll() { }
	
	/**
	 * Handles the two combos and reacts only to SELECTED events, so deselection events change
	 * nothing.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == dialBackType) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				boolean b = dialBackType.getSelectedItem().equals("required");
				dialBackInnerPanel.setEnabled(b);

				// The second number needs "required" plus more than one link on a definite count;
				// for example, "required" with "1" selected leaves it disabled.
				dialBackNumber2Panel.setEnabled(b && multiLinkNumber.getSelectedIndex() > 0
						&& !multiLinkNumber.isTristate());
			}
			
		}
		else if (e.getSource() ==  multiLinkNumber) {
			// A new link count only matters when dial-back is "required"; otherwise the inner
			// panel is already disabled.
			if (e.getStateChange() == ItemEvent.SELECTED)				
				if (dialBackType.getSelectedItem().equals("required"))
					dialBackNumber2Panel.setEnabled(multiLinkNumber.getSelectedIndex() > 0);
		}
	}
	
	/**
	 * Handles the dial-in and LAN-to-LAN checkboxes, resizing the link-count list and re-enabling
	 * the dependent panels.
	 */
	public void itemStateChanged(JCItemEvent e) {
		boolean selected = e.getStateChange() == ItemEvent.SELECTED;
		if (e.getSource() == allowLanToLan) {
			if (selected) {
				// The item count tells which list is present: 2 entries are extended with "3" to
				// "8", giving 8 entries.
				if (multiLinkNumber.getItemCount() == 2)
					for (int i = 3; i < 9; i++)
						multiLinkNumber.add(Integer.toString(i));
			}
			else
				if (multiLinkNumber.getItemCount() == 8) {
					// The selection is lowered to "2" before "3" to "8" are removed, so it stays
					// on an entry that remains; for example, "6" becomes "2".
					if (Integer.parseInt(multiLinkNumber.getSelectedItem()) > 2)
						multiLinkNumber.select("2");
					for (int i = 3; i < 9; i++)
						multiLinkNumber.remove(Integer.toString(i));
				}
					
			// Multilink and dial-back stay enabled while either this box or definite dial-in is
			// on, matching the rule in setControlsValue.
			boolean b = (selected || (allowDialIn.isTrue() && !allowDialIn.isTristate()));
			multiLinkPanel.setEnabled(b);
			dialBackPanel.setEnabled(b);
		} else if (e.getSource() == allowDialIn) {
			// Only the IP address follows dial-in alone.
			ipAddressPanel.setEnabled(selected);
				
			// Mirrors the LAN-to-LAN branch, this time checking the other checkbox's definite
			// state.
			boolean b = (selected || (allowLanToLan.isTrue() && !allowLanToLan.isTristate()));
			multiLinkPanel.setEnabled(b);
			dialBackPanel.setEnabled(b);
		}
	}
	
}
