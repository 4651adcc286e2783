/*
 * Shows a device's user list in a dialog panel with a File menu that loads a user list from a file
 * (replacing or appending) or saves it to a file. The constructor builds the menu and a
 * UserListTabDialogPanel, then adds an inner DialogPanel that lays both out and passes Help, OK
 * and Cancel on to the contained panel. Loading reads a ConfigFile, copies its Version,
 * UserOptions and Users sections into the device's ConfigFile (or each member's, for a
 * MultiDevice), then has UserList reread and the contained panel reinitialise. Saving has UserList
 * write itself into the device, then copies the device's "User" sections into a fresh ConfigFile
 * and writes that.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.controls.RolloverMenuBar;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.ShivaColor;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.UserList;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceList;
import shiva.nm.core.Disposable;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.device.files.ConfigFileHelper;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class UserListDialogPanel extends NoTabDialogPanel implements ActionListener {

	/**
	 * Keeps a reference to the outer panel because it lays out, and delegates to, that panel's
	 * menuBar and containedPanel fields.
	 */
	private class MyDialogPanel extends DialogPanel {

		private UserListDialogPanel owner;

		MyDialogPanel(UserListDialogPanel owner) {
			super();
			this.owner = owner;

		}

		public boolean CreateControls() {

			MyDialogPanel.this.setLayout(new GridBagLayout());
			// The menu bar sits in row 0 and stretches only horizontally with zero weight; the
			// contained panel in row 1 gets weight 1.0 both ways, so it takes all extra space.
			DialogUtil.constrain(MyDialogPanel.this, owner.menuBar, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
					GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
			DialogUtil.constrain(MyDialogPanel.this, owner.containedPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0,
					0);

			return true;
		}

		public boolean InitialiseControls() {
			MyDialogPanel.this.setHelpID("IDH_UserList");
			return true;
		}

		public void HelpClicked() {
			owner.containedPanel.HelpClicked();
		}

		public boolean CancelClicked() {
			// The contained panel's boolean result is returned unchanged.
			return owner.containedPanel.CancelClicked();
		}

		public boolean OKClicked() {
			return owner.containedPanel.OKClicked();
		}

	}

	/**
	 * The contained panel is disposed first, then every field declared on the runtime class is set
	 * to null by reflection; a failure on one field is ignored so the others are still cleared.
	 */
	public boolean dispose() {
		if (containedPanel instanceof Disposable) {
			((Disposable) containedPanel).dispose();
			containedPanel = null;
		}
		// clear all references held by this panel
		Field[] refs = this.getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch (Exception e) {}

		}
		return super.dispose();
	}

	private UserList userList;
	private RolloverMenuBar menuBar;
	private Menu fileMenu;

	private MenuItem loadFrom;
	private MenuItem loadAppend;
	private MenuItem saveAs;

	private Device device;
	private TabDialogPanel containedPanel;

	public UserListDialogPanel(Device device) {
		this.device = device;

		// When the device has no "UserList", the constructor shows a message and returns before
		// building menus, the contained panel or calling create().
		userList = (UserList) device.get("UserList");
		if (userList == null) {
			MessageBox.DoModal(this, "The User List feature is not supported by this device.", "User List unsupported", 4097);
			return;
		}

		menuBar = new RolloverMenuBar();
		fileMenu = new Menu(ResUtil.get("IDS_UserListFileMenu"));

		loadFrom = new MenuItem(ResUtil.get("IDS_LoadFromMenuItem"));
		loadAppend = new MenuItem(ResUtil.get("IDS_LoadAppendMenuItem"));
		saveAs = new MenuItem(ResUtil.get("IDS_SaveAsMenuItem"));

		fileMenu.add(loadFrom);
		// actionPerformed dispatches on these command strings.
		loadFrom.setActionCommand("LOAD");
		fileMenu.add(loadAppend);
		loadAppend.setActionCommand("APPEND");
		fileMenu.add(saveAs);
		saveAs.setActionCommand("SAVE");

		// no menus for MultiDevices
		if (device instanceof MultiDevice) {
			loadFrom.setEnabled(false);
			loadAppend.setEnabled(false);
			saveAs.setEnabled(false);
		}
		menuBar.add(fileMenu);
		setBackground(ShivaColor.window);

		containedPanel = new UserListTabDialogPanel(device);

		loadFrom.addActionListener(this);
		loadAppend.addActionListener(this);
		saveAs.addActionListener(this);

		// The page must be added before create() is called.
		addPanel("containedUserList", new MyDialogPanel(this));

		create();
	}

	protected boolean onLoad(boolean append) {
		FileDialog fd = new FileDialog(DialogUtil.getFrame(this), ResUtil.get("IDS_USERLIST_SelectUserListFile"));
		fd.setMode(FileDialog.LOAD);

		fd.setFile("*.smu;" + ConfigFileHelper.makeWildUserName());
		fd.show();

		// dialog was cancelled
		if (fd.getFile() == null) {
			return false;
		}

		try {
			ConfigFile tmpCF = new ConfigFile();
			tmpCF.readFile(fd.getDirectory() + fd.getFile());

			// Each device in a MultiDevice receives the same three sections from the one file that
			// was read.
			if (device instanceof MultiDevice) {
				DeviceList devList = ((MultiDevice) device).getDeviceList();
				for (int i = 0; i < devList.size(); i++) {
					readFrom(tmpCF, (Device) devList.elementAt(i));
				}
			} else {
				readFrom(tmpCF, device);
			}

			// The append flag goes to UserList, which rebuilds its list from the updated config;
			// InitialisePanels then refreshes what is shown.
			userList.readUserList(append);
			containedPanel.InitialisePanels();
			return true;

		} catch (Exception e) {
			MessageBox.DoModal(this, "The user list file could not be loaded.", "User List", 4097);
			return false;
		}
	}

	protected boolean readFrom(ConfigFile src, Device device) {
		ConfigFile devCF = (ConfigFile) device.get("ConfigFile");

		// Old sections are removed before the file's copies are added, so the device config ends
		// up with one of each section.
		devCF.removeSection("Version");
		devCF.removeSection("UserOptions");
		devCF.removeSection("Users");

		devCF.addSection(src.getSection("Version"));
		devCF.addSection(src.getSection("UserOptions"));
		devCF.addSection(src.getSection("Users"));

		return true;
	}

	protected boolean onSave() {
		FileDialog fd = new FileDialog(DialogUtil.getFrame(this), "Choose a save location");
		fd.setMode(FileDialog.SAVE);
		fd.setFile(ConfigFileHelper.makeWildUserName());
		fd.show();

		// dialog was cancelled
		if (fd.getFile() == null) {
			return false;
		}

		// The modified flag is saved so the finally block can put it back: exporting to a file
		// leaves a device with no unsaved changes still marked unmodified.
		boolean isDeviceModified = device.isModified();

		try {
			ConfigFile cf = (ConfigFile) device.get("ConfigFile");

			ConfigFile dummyCf = new ConfigFile();
			// UserList writes its state into the device config before the "User" sections are read
			// from cf, so the file gets the list's current contents.
			userList.writeDevice();

			// getSomeSections returns section names, and each one is looked up with getSection.
			Vector v = cf.getSomeSections("User");
			if (!v.isEmpty()) {
				Enumeration enumeration = v.elements();
				while (enumeration.hasMoreElements()) {
					ConfigSection cs = cf.getSection((String) enumeration.nextElement());
					dummyCf.addSection(cs);
				}
			}

			dummyCf.writeFile(fd.getDirectory() + fd.getFile());
			dummyCf = null;

			java.lang.System.gc();

		} catch (Exception ex) {
			ex.printStackTrace();
			MessageBox.DoModal(this, "The user list could not be saved.", "User List", 4097);
			return false;
		} finally {
			if (!isDeviceModified) {
				device.setModified(false);
			}
		}

		return true;
	}

	public void actionPerformed(ActionEvent event) {
		// Only events from menu items are handled; an unknown command is ignored.
		if (event.getSource() instanceof MenuItem) {
			if (event.getActionCommand().equals("LOAD")) {
				onLoad(false);
			} else if (event.getActionCommand().equals("APPEND")) {
				onLoad(true);
			} else if (event.getActionCommand().equals("SAVE")) {
				onSave();
			}
		}
	}
}
