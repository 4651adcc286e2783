/*
 * Lists the upgradeable modules of one or more devices in a multi-column table, checks the 15-byte
 * header of a chosen slot-code file, and sends the file to each device whose selected rows it
 * fits. initialiseControls fills the table through getCardTable, once per qualifying device, and
 * selecting rows enables the file controls. The download button starts a worker thread whose run
 * calls onDownload. onDownload validates the file, which stores upgradeFileType and
 * upgradeCardType, then builds a per-device port mask with createUpdateList and patches it into a
 * header for downLoadFile. It then rebuilds the table, and tableCount must match the rows added so
 * updateTable can walk them.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.RealSlot;
import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SFTP;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.device.LR4p5p4Device;
import shiva.nm.device.LR5p0Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Trace;

public class UpgradeModules extends DialogPanel implements ActionListener,
		ItemListener, Runnable {
	/**
	 * Either a single LR4p5p4Device or LR5p0Device, or a MultiDevice whose list is scanned for
	 * those two classes.
	 */
	Device device;
	/**
	 * Set while a download runs and reset to null at the end of run, so a later click can start
	 * another.
	 */
	Thread downloadThread;
	/**
	 * Type letter, S or M, kept by the last successful ValidateSlotFile and read by
	 * createUpdateList; null until a file has passed.
	 */
	String upgradeFileType;
	/**
	 * Two-digit decimal card type from the file header, read together with upgradeFileType to
	 * decide which modules a file fits.
	 */
	int upgradeCardType;
	/**
	 * Number of bytes read from the start of a slot file; ValidateSlotFile also requires the
	 * header to declare exactly this length.
	 */
	public static final int SF_COMMON_HDR_LEN = 15;
	public static final int SF_MAX_HEADER_LEN = 30;
	MultiColumnList cardTable;
	/**
	 * Rows added by getCardTable, lowered by updateTable and zeroed when onDownload clears the
	 * table; updateTable uses it as its loop bound.
	 */
	int tableCount;
	GrayLabel filePrompt;
	GrayLabel messageLabel;
	TextField fileNameTF;
	Button browseButton;
	Button downloadButton;
	Image bigImage;
	/**
	 * Full path picked in the browse dialog; it keeps its earlier value when the pick is a
	 * directory.
	 */
	String upgradeFileName;

	/**
	 * Registers the string bundle, ignoring a RuntimeException from registration, then loads the
	 * dialog icon and keeps the device.
	 */
	public UpgradeModules(Device dev, Frame frame) {

		try {
			ResUtil
					.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
		} catch (RuntimeException e) {
		}

		// The image directory has to be set before getImage resolves the icon name.
		DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
		bigImage = DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON"));
		device = dev;
	}

	/**
	 * Builds the widgets, registers this panel as listener on the table and both buttons, and lays
	 * them out in four rows: icon, table, file group and status label; always returns true.
	 */
	public boolean CreateControls() {

		String[] cols = { ResUtil.get("IDC_DEVICENAME"),
				ResUtil.get("IDC_PORT"), ResUtil.get("IDC_MODULE"),
				ResUtil.get("IDC_FIRMWARE"), ResUtil.get("IDC_STATUS") };

		setHelpID("IDH_UpgradeModulesDeviceMain");

		messageLabel = new GrayLabel(ResUtil.get("IDS_AppletToInitialise..."));
		cardTable = new MultiColumnList(cols);
		cardTable.addItemListener(this);
		filePrompt = new GrayLabel(ResUtil.get("IDC_NAMEPROMPT"));
		fileNameTF = new TextField(20);
		browseButton = new Button(ResUtil.get("IDS_Browse..."));
		browseButton.addActionListener(this);
		downloadButton = new Button(ResUtil.get("IDC_DOWNLOAD"));
		downloadButton.addActionListener(this);

		// now lay out the control//
		this.setLayout(new GridBagLayout());
		// icon
		PicturePanel picturePanel = new PicturePanel(bigImage,
				ResUtil.get("IDS_MODULEUPGRADES"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0,
				10, 10, 10, 10);

		MyPanel cardPanel = new MyPanel();
		cardPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(cardPanel, cardTable, 0, 0, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
				10, 10, 10, 10);
		// Panel for buttons
		MyPanel buttonPanel = new MyPanel();
		buttonPanel.setLayout(new GridBagLayout());
		// File Group panel
		GroupPanel filePanel = new GroupPanel(ResUtil.get("IDC_CODEFILE"));
		filePanel.setAlignLeft();
		filePanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(filePanel, filePrompt, 0, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
				1.0, 5, 5, 5, 5);
		DialogUtil.constrain(filePanel, fileNameTF, 1, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
				1.0, 5, 5, 5, 5);
		DialogUtil.constrain(filePanel, browseButton, 2, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
				1.0, 5, 5, 5, 5);
		DialogUtil.constrain(filePanel, downloadButton, 3, 0, 1, 1,
				GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0,
				1.0, 5, 5, 5, 5);

		DialogUtil.constrain(buttonPanel, filePanel, 0, 0, 1, 2,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0,
				10, 0, 10);
		// This row is the only one with weighty 1.0, so extra height goes to the table while the
		// icon, file group and label keep their size.
		DialogUtil.constrain(this, cardPanel, 0, 1, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0,
				10, 10, 10, 10);
		DialogUtil.constrain(this, buttonPanel, 0, 2, 1, 1,
				GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 0.0,
				10, 10, 10, 10);
		DialogUtil.constrain(this, messageLabel, 0, 3, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTHWEST, 1.0,
				0.0, 1, 1, 1, 1);

		return true;
	}

	/**
	 * Turns on multiple selection and fills the table. Returns false when the device is neither
	 * supported class nor a MultiDevice holding at least one of them. The file controls start
	 * disabled until itemStateChanged sees a table event.
	 */
	public boolean initialiseControls() {

		cardTable.setMultipleMode(true);

		if (device instanceof LR4p5p4Device || device instanceof LR5p0Device) {
			getCardTable(device);
		} else if (device instanceof MultiDevice) {
			// feed card list with multiple LRs modules//
			MultiDevice multi = (MultiDevice) device;
			DeviceList devList = multi.getDeviceList();
			Device curDevice;
			int i;
			int count = 0;
			for (i = 0; i < devList.size(); i++) {
				curDevice = (Device) devList.elementAt(i);
				if (curDevice instanceof LR4p5p4Device
						|| curDevice instanceof LR5p0Device) {
					getCardTable(curDevice);
					count++;
				}
			}
			// Example: a MultiDevice whose list holds only other device types leaves count at 0,
			// and the table stays empty.
			if (count == 0)
				return false;
		} else
			return false;
		downloadButton.setEnabled(false);
		browseButton.setEnabled(false);
		fileNameTF.setEnabled(false);

		return true;
	}

	// --------------------------//
	// contract : Feed table with slots & cards which can be upgraded //
	// --------------------------//
	public boolean getCardTable(Device lr) {
		int i;
		messageLabel.setText(ResUtil.get("IDS_loadingtable..."));
		// The slot list is read from the device before the loop so rows reflect current hardware.
		// Each call only appends rows, so callers that rebuild remove or clear the old rows first.
		RealSlotList slotList = (RealSlotList) lr.get("RealSlotList");

		// to read from device//
		slotList.readDevice();
		for (i = 0; i < slotList.size(); i++) {
			RealSlot slot = (RealSlot) slotList.elementAt(i);
			// DeviceInfo is read again for every slot; its name goes in column 0, which
			// createUpdateList and updateTable later match on.
			DeviceInfo devInfo = (DeviceInfo) lr.get("DeviceInfo");
			devInfo.readDevice();
			String name = ((ConString) devInfo.get("DeviceName")).toString();
			String slotNum = ((ConLong) slot.get("Number")).toString();
			String card = ((ConStringTable) slot.get("CardType")).lookup();
			String status = ((ConStringTable) slot.get("Status")).lookup();
			String firmware = ((ConString) slot.get("Firmware")).toString();

			// Check Module type and add row//
			String lowerCard = new String(slot.get("Card").toString()
					.toLowerCase());
			// The filter uses the lower-cased Card value, while the module column shows the
			// CardType lookup. Example: a Card text of "V.90 Modem" contains "v.90" and gets a
			// row, while text with none of the five substrings is skipped. Cells follow the cols
			// order set in CreateControls.
			if ((lowerCard.indexOf("bri s/t") != -1)
					|| (lowerCard.indexOf("bri u") != -1)
					|| (lowerCard.indexOf("flash modem") != -1)
					|| (lowerCard.indexOf("v.90") != -1)
					|| (lowerCard.indexOf("v.34 modem") != -1)) {
				String[] itemString = { name, slotNum, card, firmware, status };
				ListItem cardItem = new ListItem(itemString, null);
				cardTable.addItem(cardItem);
				tableCount++;
			}
		}
		// Clears the loading message set at the start.
		messageLabel.setText("");
		return true;
	}

	// --------------------//
	// Contract : Check slot file header format //
	// --------------------//
	public boolean ValidateSlotFile(File file) {
		// Only the first 15 bytes are read. The file passes when bytes 6-7 parse as hex 15, bytes
		// 0-3 read SCOD in any case, bytes 4-5 give a decimal version of 10 to 99 and byte 8 is S
		// or M. Bytes 9-12 and 13-14 must also parse as decimal. I/O and number errors make it
		// return false.
		FileInputStream inStream = null;
		int slotFileHdrLen;
		Integer slotFileVer;
		byte[] buffer = new byte[SF_COMMON_HDR_LEN];
		String dateString, slotFileHdrLenStr;
		String recordType, headerVersionStr, dataFileType, dataFileVersionStr, cardTypeStr;
		int headerVersion, cardType;
		boolean result = false;
		try {
			inStream = new FileInputStream(file);
			int bytesRead = 0;

			// A single read may return fewer bytes than asked; any short read, including a file
			// under 15 bytes, fails validation.
			bytesRead = inStream.read(buffer);
			// validate the first 15 bytes, the common slot file header
			if (bytesRead == SF_COMMON_HDR_LEN) {
				dateString = new String(buffer);
				// get size of slot file header from chars 6-7 (hex)
				slotFileHdrLenStr = new String(buffer, 6, 2);
				// Example: characters "0F" give 15 and pass, while "1E" gives 30 and fails.
				slotFileHdrLen = Integer.parseInt(slotFileHdrLenStr, 16);
				if (slotFileHdrLen == 15) {
					recordType = new String(buffer, 0, 4);
					headerVersionStr = new String(buffer, 4, 2);
					headerVersion = Integer.parseInt(headerVersionStr);
					dataFileType = new String(buffer, 8, 1);
					dataFileVersionStr = new String(buffer, 9, 4);
					// A non-digit here throws NumberFormatException, so the file is rejected.
					slotFileVer = Integer.parseInt(dataFileVersionStr);
					cardTypeStr = new String(buffer, 13, 2);
					// Example: "06" gives card type 6, which createUpdateList accepts for both BRI
					// S/T and BRI U rows of an S file.
					cardType = Integer.parseInt(cardTypeStr);
					if (recordType.equalsIgnoreCase("SCOD")
							&& (headerVersion >= 10) && (headerVersion <= 99)) {
						if (dataFileType.equalsIgnoreCase("S")
								|| dataFileType.equalsIgnoreCase("M")) {
							// acceptable file type - keep details //
							upgradeFileType = new String(dataFileType);
							upgradeCardType = cardType;
							result = true;
						}
					}
				}
			}
		}
		catch (IOException e) {
			Trace.debug("IO Exception");
		}
		catch (NumberFormatException e) {
			Trace.debug("Number Format Exception");
		}
		finally {
			// The stream is closed on every path, including after a parse failure; an error on
			// close is ignored.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}

	// ---------------------------------------//
	// Contract: Given LR name, create byte array representing download bitmask//
	// ---------------------------------------//
	public byte[] createUpdateList(String devname) {
		// Sets bit (port - 1) for each selected row of devname whose module fits the validated
		// file. It returns the low 16 bits as four uppercase hex ASCII bytes, most significant
		// digit first. It needs a prior successful ValidateSlotFile because upgradeFileType is
		// read.
		byte[] mask = new byte[4];
		int startMask = 0x00000001;
		int fullMask = 0x00000000;
		String currName, moduleType, port;
		ListItem item;
		int portNo;
		ListItem[] selectedList = cardTable.getSelectedItems();
		// No selection at all yields null, as does a selection with no fitting row.
		if (selectedList.length == 0)
			return null;

		for (int i = 0; i < selectedList.length; i++) {
			item = selectedList[i];
			currName = item.getCellValue(0);
			if (currName.equals(devname)) {
				moduleType = item.getCellValue(2);
				port = item.getCellValue(1);
				// The port column must be decimal; port 1 maps to bit 0.
				portNo = Integer.parseInt(port);
				if (upgradeFileType.equals("S")) {
					if (moduleType.equalsIgnoreCase("BRI S/T")) {
						switch (upgradeCardType) {
						case 1: // S/T file
						case 3: // Combined file
						case 4:
						case 6: // Combined file
							// Example: port 3 sets 1 << 2, which is 0x4.
							fullMask |= startMask << portNo - 1;
							break;
						default:
							break;
						}
					} else if (moduleType.equalsIgnoreCase("BRI U")) {
						switch (upgradeCardType) {
						case 2: // U file
						case 3: // Combined file
						case 5:
						case 6: // Combined file
							fullMask |= startMask << portNo - 1;
							break;
						default:
							break;
						}
					}
				} else if (upgradeFileType.equals("M")) {
					// For an M file, types 1 and 2 fit Flash Modem or 28.8 Modem rows. A row that
					// is neither falls through to the type 3 test for 56K Flash Modem.
					switch (upgradeCardType) {
					case 1:
					case 2:
						if ((moduleType.equalsIgnoreCase("Flash Modem"))
								|| (moduleType.equalsIgnoreCase("28.8 Modem"))) {
							fullMask |= startMask << portNo - 1;
							break;
						}
						// if we're not a V.34 or a flashmodem - drop through //
					case 3:
						if (moduleType.equalsIgnoreCase("56K Flash Modem")) {
							fullMask |= startMask << portNo - 1;
						}
						break;
					default:
						break;
					}
				}
			}
		}
		// Example: selected ports 1 and 6 give 0x21, which encodes as '0','0','2','1'. Only bits
		// 0-15, ports 1 to 16, are encoded.
		if (fullMask == 0x00000000) {
			return null;
		} else {
			mask[3] = (byte) Character.toUpperCase(Character.forDigit(
					(fullMask & 0x0000000F), 16));
			mask[2] = (byte) Character.toUpperCase(Character.forDigit((fullMask & 0x000000F0) >> 4,
					16));
			mask[1] = (byte) Character.toUpperCase(Character.forDigit((fullMask & 0x00000F00) >> 8,
					16));
			mask[0] = (byte) Character.toUpperCase(Character.forDigit((fullMask & 0x0000F000) >> 12,
					16));
			return mask;
		}
	}

	/**
	 * Any item event from the table, select or deselect, enables the file controls; nothing here
	 * disables them when the selection empties.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(cardTable)) {
			downloadButton.setEnabled(true);
			browseButton.setEnabled(true);
			fileNameTF.setEnabled(true);
		}
	}

	/**
	 * Browse opens a modal load dialog and stores the picked path. Download disables itself and
	 * starts a worker, so onDownload runs off the event thread.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(browseButton)) {
			FileDialog fileSelectDialog = new FileDialog(DialogUtil.getFrame(this),
					"Select file", FileDialog.LOAD);
			fileSelectDialog.setFile("*.*");
			fileSelectDialog.show();
			String directory = fileSelectDialog.getDirectory();
			String filename = fileSelectDialog.getFile();
			// A null directory becomes empty, so the file name alone forms the path.
			if (directory == null)
				directory = "";
			if (filename == null)
				return;
			File file = new File(directory + filename);
			// When a directory is picked, the earlier upgradeFileName is put back into the text
			// field.
			if (!file.isDirectory())
				upgradeFileName = directory + filename;
			fileNameTF.setText(upgradeFileName);
		} else if (e.getSource().equals(downloadButton)) {
			downloadButton.setEnabled(false);
			// While a download runs downloadThread is non-null, so no second worker starts.
			if (downloadThread == null) {
				downloadThread = new Thread(this);
				downloadThread.start();
			}
		}
	}

	// Contract: Do download to device given LR and header//
	public boolean downLoadFile(Device dev, byte[] header, String filename) {
		// Reads DeviceInfo only if it is not yet read, then connects over SFTP to its IP address.
		// It sends the file as slot_code with its length and header, closes, and blocks the
		// calling thread 10 seconds while the cards initialise. Always returns true.
		SFTP sftp = new SFTP();
		File file = new File(filename);
		DeviceInfo devInfo = (DeviceInfo) dev.get("DeviceInfo");
		if (!devInfo.getReadFlag())
			devInfo.readDevice();
		String devName = ((ConString) devInfo.get("DeviceName")).toString();
		String ipAddress = ((ConString) devInfo.get("IPAddress")).toString();
		AddressInfo addrInfo = (AddressInfo) dev.get("AddressInfo");
		String password = addrInfo.getPassword();

		sftp.connect(ipAddress, "root", "");
		sftp.saveData("slot_code", filename, (int) file.length(), header, DialogUtil
				.getFrame(this));
		sftp.close();
		messageLabel.setText(ResUtil.get("IDS_WaitingforCardstoinitialize..."));
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		}
		return true;
	}

	// ---------------------------------------//
	// Contract : remove module which have been updated //
	// ---------------------------------------//
	public void updateTable(Device dev, String dev_name) {
		// Deletes each row whose device name matches, ignoring case, then re-reads that device's
		// rows. j advances only past kept rows because a deletion shifts later rows up. Example:
		// rows A, B, A for device A with tableCount 3: delete at 0, keep B so j becomes 1, delete
		// at 1, leaving B and tableCount 1.
		int i, j = 0;
		int total = tableCount;
		ListItem item;
		String itemName;
		String devName = dev_name;

		for (i = 0; i < total; i++) {
			item = cardTable.getItem(j);
			itemName = item.getCellValue(0);
			if (itemName.equalsIgnoreCase(devName)) {
				cardTable.delItem(j);
				tableCount--;
			} else
				j++;
		}
		// To add the module which are further updated//

		getCardTable(dev);
	}

	public void onDownload() {
		// Runs on the worker thread. An empty name stops with no message, and a missing or invalid
		// file shows a modal box before stopping.
		String filename = fileNameTF.getText();
		if (filename.length() == 0)
			return;
		File file = new File(filename);
		if (!file.exists()) {
			MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTFOUND"), ResUtil
					.get("IDS_MODULEUPGRADES"),
					4097);
			return;
		}
		if (!ValidateSlotFile(file)) {
			MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTVALID"), ResUtil
					.get("IDS_MODULEUPGRADES"),
					4097);
			return;
		}
		// create a file header to push into the pipeline with the file
		byte[] header = { 0x53, 0x48, 0x44, 0x52, 0x31, 0x30, 0x30, 0x43, 0x30,
				0x30, 0x30, 0x30 };
		// Each listed device with a non-null mask is sent the file, and devices with no fitting
		// selection are skipped. The table is then cleared and rebuilt from every device in the
		// list.
		if (device instanceof MultiDevice) {
			MultiDevice multi = (MultiDevice) device;
			DeviceList devList = multi.getDeviceList();
			int i;
			Device curDevice;
			byte[] dlMask;
			String devName;
			DeviceInfo devInfo;
			for (i = 0; i < devList.size(); i++) {
				curDevice = (Device) devList.elementAt(i);
				devInfo = (DeviceInfo) curDevice.get("DeviceInfo");
				if (!devInfo.getReadFlag())
					devInfo.readDevice();
				devName = ((ConString) devInfo.get("DeviceName")).toString();
				dlMask = createUpdateList(devName);
				if (dlMask != null) {
					header[8] = dlMask[0];
					header[9] = dlMask[1];
					header[10] = dlMask[2];
					header[11] = dlMask[3];
					messageLabel.setText(ResUtil.get("IDS_Downloadingto")
							+ devName + "...");
					downLoadFile(curDevice, header, filename);
				}
			}
			messageLabel.setText("");
			cardTable.clear();
			// Zeroed with the clear so tableCount again matches the rows that getCardTable adds.
			tableCount = 0;
			for (i = 0; i < devList.size(); i++) {
				curDevice = (Device) devList.elementAt(i);
				devInfo = (DeviceInfo) curDevice.get("DeviceInfo");
				if (!devInfo.getReadFlag())
					devInfo.readDevice();
				devName = ((ConString) devInfo.get("DeviceName")).toString();
				getCardTable(curDevice);
			}
		} else {
			DeviceInfo devInfo = (DeviceInfo) device.get("DeviceInfo");
			String devName = ((ConString) devInfo.get("DeviceName"))
					.toString();
			byte[] dlMask = createUpdateList(devName);
			// A single device with no fitting selected row gets a not-compatible message, and
			// nothing is sent.
			if (dlMask == null) {
				MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTCOMPATIBLE"),
						ResUtil.get("IDS_MODULEUPGRADES"),
						4097);
				return;
			}
			header[8] = dlMask[0];
			header[9] = dlMask[1];
			header[10] = dlMask[2];
			header[11] = dlMask[3];
			downLoadFile(device, header, filename);
			// Only this device's rows are replaced, which keeps tableCount in step.
			updateTable(device, devName);
		}
	}

	// Thread to perform the actual download (so as not to block event handler
	// thread) //
	public void run() {
		// Once onDownload returns, clearing downloadThread and re-enabling the button lets the
		// next click start a new download.
		onDownload();
		downloadThread = null;
		downloadButton.setEnabled(true);
	}
}
