/*
 * A device-upgrade panel that lays out a device table, an edit button and upgrade-mode radio
 * buttons. Its addDevice resolves a device's host, reads the device name and finds its MAC
 * address, either supplied or fetched with up to five tries. It then looks the MAC up in the boot
 * map file and then in the BOOTP table. It writes a row of name, IP address and image source to
 * the device table, either appended or replacing a given row.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import joltz.GroupPanel;
import joltz.ListItem;

import jclass.bwt.JCItemListener;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.tftp.BOOTPTab;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.core.tftp.BootpEntry;
import shiva.nm.core.tftp.TftpParent;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConString;

public class SNMJOnlyFirmwareUpg extends FirmwareUpg implements DialogClient, ActionListener, TftpParent,
		JCItemListener, ItemListener, Runnable {

	/**
	 * When non-null, this is used as the MAC address and no lookup is made.
	 */
	String deviceHardwareAddress;
	public SNMJOnlyFirmwareUpg(Device dev) {

		this(dev, null);
	}

	public SNMJOnlyFirmwareUpg(Device dev, String deviceHardwareAddress) {

		super(dev);
		this.deviceHardwareAddress = deviceHardwareAddress;
	}

	public boolean CreateControls() {

		// The picture header goes at row 0 and the upgrade group at row 1 of this panel.
		setHelpID("IDH_UpgradeDeviceMain");
		setLayout(new GridBagLayout());

		PicturePanel panel = new PicturePanel(bigImage,
				ResUtil.get("IDS_FIRMWAREUPGRADES"));
		DialogUtil.constrain(this, panel, 0, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		// Take care of the data input area.
		GroupPanel gp1 = new GroupPanel(ResUtil.get("IDW_UPGRADE"));
		gp1.setLayout(new GridBagLayout());
		gp1.setAlignLeft();

		GroupPanel devPanel = new GroupPanel(ResUtil.get("IDW_DEVICES"));
		devPanel.setLayout(new BorderLayout());
		devPanel.setAlignLeft();

		Panel tempPanel = new Panel();
		tempPanel.setLayout(new GridBagLayout());

		// The panel gets both action and item events from the table.
		deviceTable.addActionListener(this);
		deviceTable.addItemListener(this);
		DialogUtil.constrain(tempPanel, deviceTable, 0, 0, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
				10, 10, 10, 10);

		Panel editPanel = new Panel();
		editPanel.setLayout(new GridBagLayout());
		deviceEditButton = new Button(ResUtil.get("IDS_Edit..."));
		DialogUtil.constrain(editPanel, deviceEditButton, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.NORTH, 1.0, 1.0,
				10, 10, 10, 10);

		deviceEditButton.addActionListener(this);

		devPanel.add("East", editPanel);
		devPanel.add("Center", tempPanel);

		DialogUtil.constrain(gp1, devPanel, 0, 0, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
				10, 10, 10, 10);

		// Take care of the function modes.
		GroupPanel funcModes = new GroupPanel(ResUtil.get("IDW_UPGRADETYPE"));
		funcModes.setLayout(new GridBagLayout());
		funcModes.setAlignLeft();

		// Only slots 1 and 2 are filled below; slot 0 stays null.
		modeRB = new TSRadioButton[3];
		modeRBG = new TSRadioButtonGroup();

		modeRB[1] = new TSRadioButton(ResUtil
				.get("IDC_IMAGEONLY"), 0, modeRBG);

		modeRB[2] = new TSRadioButton(ResUtil
				.get("IDC_IMAG&VROM"), 1, modeRBG);

		DialogUtil.constrain(funcModes, modeRBG, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 0.0, 5,
				5, 5, 5);

		// Add the function modes group to the upgrade panel.
		DialogUtil.constrain(gp1, funcModes, 0, 1, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
				10, 10, 10, 10);

		DialogUtil.constrain(this, gp1, 0, 1, 1, 1, GridBagConstraints.BOTH,
				GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 10, 10);

		// The edit button starts disabled, and nothing in this method enables it.
		deviceEditButton.setEnabled(false);

		upgTypeRB = new TSRadioButton[2];
		upgradeTypeGrp = new TSRadioButtonGroup();

		upgTypeRB[0] = new TSRadioButton(
				ResUtil.get("IDC_USESNMJSERVERS"), 1, upgradeTypeGrp);
		upgTypeRB[1] = new TSRadioButton(
				ResUtil.get("IDC_USEEXISTINGSERVERS"), 0, upgradeTypeGrp);

		return true;
	}

	/**
	 * Returns false only when address information is missing or the host cannot be resolved.
	 * Otherwise it returns true even if no MAC address was found. A replaceRow of 0 or more
	 * overwrites that row, and a negative value appends.
	 */
	protected boolean addDevice(Device dev, int replaceRow) {

		AddressInfo addrInfo = (AddressInfo) dev
				.get("AddressInfo");

		DeviceInfo devInfo = (DeviceInfo) dev
				.get("DeviceInfo");

		if (addrInfo == null) {
			MessageBox
					.DoModal(SNMJOnlyFirmwareUpg.this, ResUtil
							.get("IDS_NOADDRESSINFORMATION"), ResUtil
							.get("IDS_UPGRADE"), 4097);
			return false;
		}

		String host = addrInfo.getHost();

		InetAddress ipAddr;

		try {
			// Accepts either a host name or a literal IP address and yields the numeric address
			// shown in the table.
			ipAddr = InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			MessageBox.DoModal(SNMJOnlyFirmwareUpg.this, ResUtil
					.get("IDS_UNKNOWNHOST"), ResUtil.get("IDS_UPGRADE"),
					4097);
			return false;
		}

		// The device is read only if it has not been read yet, so that DeviceName below is filled.
		if (devInfo.getReadFlag() == false) {
			devInfo.readDevice();
		}

		// The displayed name comes from the device's DeviceName, not from the address host.
		host = ((ConString) devInfo.get("DeviceName")).toString();

		String hostName = host;
		String ipName = ipAddr.getHostAddress();
		String macAddress = deviceHardwareAddress;

		// Makes at most five lookups and stops at the first non-null result; there are none when
		// an address was supplied.
		for (int i=0;macAddress == null && i < 5; i++)
			macAddress = getMacAddress(ipName);

		// The warning does not stop the method; with no MAC it falls through to a "none" row.
		if (macAddress == null) {
			MessageBox.DoModal(SNMJOnlyFirmwareUpg.this, ResUtil
					.get("IDS_CannotCommunicateWithDevice"), ResUtil
					.get("IDS_UPGRADE"), 4097);
		}

		BootMapEntry bmEntry = null;

		BootMapFile bootMapFile = new BootMapFile();
		if (macAddress != null) {

			// The boot map is tried first, and a match puts its image file name in the third
			// column, or "" when that name is null.
			if (bootMapFile.open() && bootMapFile.loadFile()) {

				bmEntry = bootMapFile.getEntryOnMac(macAddress);

				if (bmEntry != null) {
					if (bmEntry.imagFile == null)
						bmEntry.imagFile = "";

					String[] strings = { hostName, ipName, bmEntry.imagFile };
					ListItem cctItem = new ListItem(strings, null);
					if (replaceRow >= 0)
						deviceTable.replaceItem(cctItem, replaceRow);
					else {
						deviceTable.addItem(cctItem);
						// numDevices is incremented only on this append path.
						numDevices++;
					}
					return true;
				}
			}

			// Reached when the boot map could not be opened or loaded, or had no entry for this
			// MAC.
			if (bmEntry == null) {
				// search bootptab

				BootpEntry bootpEntry = null;
				BOOTPTab bootpTab = new BOOTPTab();

				if (bootpTab.open()) {

					try {
						bootpEntry = bootpTab.getByMac(macAddress);
					} catch (IOException e1) {
						// A read error is treated the same as no matching BOOTP entry.
						bootpEntry = null;
					}
				}

				if (bootpEntry != null) { // mac found on bootptab.

					// The literal "bootptab" in the third column marks that the MAC was found in
					// the BOOTP table.
					String[] strings = { hostName, ipName, "bootptab" };
					ListItem cctItem = new ListItem(strings, null);
					if (replaceRow >= 0)
						deviceTable.replaceItem(cctItem, replaceRow);
					else
						deviceTable.addItem(cctItem);
					return true;
				}
			}
		}
		// Every non-null boot map entry has already returned, so this always runs. For example,
		// with no MAC found, the row becomes name, IP and "none".
		if (bmEntry == null) {

			String[] strings = { hostName, ipName, "none" };
			ListItem cctItem = new ListItem(strings, null);
			if (replaceRow >= 0)
				deviceTable.replaceItem(cctItem, replaceRow);
			else
				deviceTable.addItem(cctItem);

		}
		return true;
	}

}
