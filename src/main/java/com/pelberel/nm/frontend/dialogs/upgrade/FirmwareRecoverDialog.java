/*
 * Recovers a device's firmware by serving its boot files over BOOTP and TFTP for one MAC address.
 * CreateControls builds the device choice, the MAC field, the edit and start buttons and a
 * progress dialog. initialiseControls loads the recover.map boot map and obtains the BOOTP
 * subsystem and the TFTP server, so both must run before a start click. Start looks up the map
 * entry for the typed MAC, copies it into the BOOTP user data, checks that its files exist, opens
 * the TFTP socket and starts both servers. The tftpSession methods then update the progress dialog
 * as each file is sent, and the entry's last file stops both servers and may invoke an installed
 * callback.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.Enumeration;

import joltz.GroupPanel;

import shiva.nm.core.bootp2.BootpSubSystem;
import shiva.nm.core.bootp2.BootpSubSystemFactory;
import shiva.nm.core.bootp2.UserData;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.core.tftp.TFTPServer;
import shiva.nm.core.tftp.TftpParent;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;

public class FirmwareRecoverDialog extends DialogPanel implements DialogClient,
ActionListener, TftpParent, TftpProgressParent {

	public static final long LRASTYPE = 22;
	/**
	 * 22 & 0xFF00 is 0, so with LRASTYPE at 22 this constant is true.
	 */
	public static final boolean WATER_IS_WET_AND_THE_SKY_IS_BLUE = ((LRASTYPE & 0xFF00)==0);
	Image bigImage;

	// parent Frame
	Frame parent;

	//Info bits
	GrayLabel macPrompt, serverPrompt;

	// User Data 
	BootMapFile mapFile = new BootMapFile("recover.map");
	/**
	 * Refilled from the matched map entry on each start click and handed to the BOOTP subsystem
	 * before it starts.
	 */
	UserData theUserData = new UserData();

	// Gui items
	LtdTextField macTF;
	Choice deviceChooser;
	GrayLabel devicePrompt;
	Button editButton, startButton;

	// TFTP service
	TFTPServer tftpServer;

	// Bootp Server
	BootpSubSystem TheBootpSubSystem;

	// Progress Dialog
	TftpProgressDialog progressDialog;

	// UI edit holder
	EditAllMapFileEntryHolder entryEditPanel; 

	/**
	 * MAC given to the String constructor; it prefills the MAC field only when no BootMapEntry was
	 * given.
	 */
	String macAddress;

	/**
	 * Leaves both newEntry and macAddress null, so the MAC field starts empty and the device
	 * choice falls to Recover_Other.
	 */
	public FirmwareRecoverDialog(Frame aframe) {
		this(aframe, (BootMapEntry) null);	// cast selects the BootMapEntry constructor
	}
	
	/**
	 * newEntry stays null here, so the device choice defaults to Recover_Other and only the MAC
	 * field is prefilled.
	 */
	public FirmwareRecoverDialog(Frame aframe, String macAddress) {
		bigImage = DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON"));
		this.parent = aframe;
		this.macAddress = macAddress;
		
		// CreateControls later enumerates this second bundle's keys to fill the device choice.
		ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
		ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverBundle");
		
	}
	
	

	/**
	 * Keeps the entry so CreateControls can preselect its device type and fill in its MAC address.
	 */
	public FirmwareRecoverDialog(Frame aframe, BootMapEntry entry) {
		bigImage = DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON"));
		this.parent = aframe;
		newEntry = entry;
		ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
		ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverBundle");
		
	}


	/**
	 * Map entry given at construction; null when the dialog was opened without one.
	 */
	private BootMapEntry newEntry;

	/**
	 * Lays out the picture panel on row 0, then a group panel holding the device choice, the MAC
	 * field beside the edit button, and the server prompt beside the start button. It also creates
	 * the progress dialog that the start handler and the TFTP callbacks use, so it must run before
	 * either.
	 */
	public boolean CreateControls() {
		setHelpID("IDH_RecoverDeviceMain");

		// This is the main panel
		setLayout(new GridBagLayout());

		PicturePanel picturepanel = new PicturePanel(bigImage, ResUtil.get("IDS_MANUALFIRMWAREUPGRADES"));
		DialogUtil.constrain(this, picturepanel, 
				0,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.NORTHWEST, 1.0,1.0,
				10,10,0,10);

		// This is the inner panel!
		GroupPanel innerPanel = new GroupPanel(ResUtil.get("IDS_RECOVERUPGRADE"));
		innerPanel.setLayout(new GridBagLayout());

		innerPanel.setAlignLeft();

		// This is the mac and device.
		MyPanel macPanel = new MyPanel();
		macPanel.setLayout(new GridBagLayout());

		MyPanel devicePanel = new MyPanel();
		devicePanel.setLayout(new GridBagLayout());

		macPrompt = new GrayLabel(ResUtil.get("IDS_MACADDRESSPROMPT"));
		
		// The start and edit handlers reject text shorter than 12 characters, so a MAC is entered
		// as 12 hex digits.
		macTF = new LtdTextField(12, 12, LtdTextField.HEX_DIGITS, true);
		
		devicePrompt = new GrayLabel(ResUtil.get("IDS_DEVICETYPEPROMPT"));
		deviceChooser = new Choice();
		
		// BriRover is only offered when the LRA server is available
		Enumeration keys = ResUtil.keys("com.pelberel.nm.frontend.dialogs.upgrade.FirmwareRecoverBundle");
		while (keys.hasMoreElements()) {
			String slot = (String)keys.nextElement();
			if (slot.compareTo("Recover_BriRover")==0) {
				if (!SNMJ.LRAServerAvailable()) {
					continue;
				}
			}
			deviceChooser.add(ResUtil.get(slot));
			
		}
		// With no entry the type is 0 and takes the default branch. Example: an entry with
		// deviceType 23 selects the Recover_LanRoverAccessSwitch item.
		int devType = (newEntry != null) ? newEntry.deviceType : 0;  
		switch (devType) {  // type of device we are recovering
		case 5:
		case 6:
		case 9:
		case 10:
		case 20:
		case 21:
			deviceChooser.select(ResUtil.get("Recover_LanRover"));
			break;
		case 22:
		case 23:
		case 24:
		case 28:
			deviceChooser.select(ResUtil.get("Recover_LanRoverAccessSwitch"));
			break;
		case 30:
			deviceChooser.select(ResUtil.get("Recover_LanRoverD56"));
			break;
		case 31:
			deviceChooser.select(ResUtil.get("Recover_LanRoverXP16"));
			break;
		case 34:
			deviceChooser.select(ResUtil.get("Recover_BriRover"));
			break;
		default:  //Recover_Other
			deviceChooser.select(ResUtil.get("Recover_Other"));
			break;
		}

		//if bringing up a dialog for a new mac address, fill it in
		if (newEntry != null) {
			macTF.setText(newEntry.macAddress);
		} else if (macAddress != null) {
			macTF.setText(macAddress);
		}

		editButton = new Button(ResUtil.get("IDS_SpecifyFiles..."));

		DialogUtil.constrain(macPanel, macPrompt, 
				0,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 0.0,1.0,
				0,0,0,0);
		DialogUtil.constrain(macPanel, macTF, 
				1,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 1.0,1.0,
				0,10,0,0);

		DialogUtil.constrain(devicePanel, devicePrompt, 
				0,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 1.0,1.0,
				5,10,10,10);

		DialogUtil.constrain(devicePanel, deviceChooser, 
				1,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 1.0,1.0,
				5,10,10,10);

		DialogUtil.constrain(innerPanel, devicePanel, 
				0,0, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 1.0,1.0,
				5,10,10,0);

		DialogUtil.constrain(innerPanel, macPanel, 
				0,1, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.WEST, 1.0,1.0,
				5,10,10,0);

		DialogUtil.constrain(innerPanel, editButton, 
				1,1, 1,1, GridBagConstraints.HORIZONTAL, 
				GridBagConstraints.EAST, 1.0,1.0,
				5,10,10,10);

		serverPrompt = new GrayLabel(ResUtil.get("IDS_SERVERSPROMPT"));
		startButton = new Button(ResUtil.get("IDC_START"));

		DialogUtil.constrain(innerPanel, serverPrompt, 
				0,2, 1,1, GridBagConstraints.NONE, 
				GridBagConstraints.EAST, 0.0,1.0,
				0,10,10,0);

		DialogUtil.constrain(innerPanel, startButton, 
				1,2, 1,1, GridBagConstraints.HORIZONTAL, 
				GridBagConstraints.EAST, 1.0,1.0,
				0,10,10,10);

		editButton.addActionListener(this);
		startButton.addActionListener(this);

		DialogUtil.constrain(this, innerPanel, 
				0,1, 1,1, GridBagConstraints.BOTH, 
				GridBagConstraints.CENTER, 1.0,1.0,
				0,10,10,10);  

		// Built once and reused for every start; it shows the MAC as typed when the controls were
		// created, and the start handler relabels it with the current text.
		progressDialog = new TftpProgressDialog(parent, this, ResUtil.get("IDS_RECOVERPROGRESS"));

		progressDialog.setLabel(ResUtil.get("IDS_DEVREBOOT"), macTF.getText());
		progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + ResUtil.get("IDS_DEVREBOOT"));
		progressDialog.update(0);

		return true;
	}




	/**
	 * Loads recover.map, then asks the factory for the BOOTP subsystem; a null subsystem shows an
	 * error box and returns false without creating the TFTP server.
	 */
	public boolean initialiseControls() {
		// The bootp server
		mapFile.open();
		mapFile.loadFile();

		BootpSubSystemFactory TheFactory = new BootpSubSystemFactory();
		TheBootpSubSystem = TheFactory.getSubSystem();
		if (TheBootpSubSystem == null) {
			System.out.println("FirmwareRecoverDialog: Factory returned null Subsystem");
			MessageBox.DoModal(this, "Unable to receive BOOTP packets.  Make sure you have the correct permissions, and no BOOTP servers are running." , "Bootp Server Failure", 4097);
			return false;
		}

		// The TFTP server
		tftpServer = new TFTPServer(this);

		return true;
	}


	/**
	 * Set while doEditEntry runs, so an edit click arriving meanwhile returns at once instead of
	 * opening a second edit dialog.
	 */
	boolean editFlag=false;

	/**
	 * The start button toggles on its label, so the label itself is the running state this handler
	 * reads.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(editButton)) {
			if (editFlag) return;
			editFlag = true;
			editButton.setEnabled(false);
			doEditEntry();
			editButton.setEnabled(true);
			editFlag = false;
		} else if (e.getSource().equals(startButton)) {
			// Any label other than Start means the servers are running, so this click stops them
			// and returns.
			if (!startButton.getLabel().equalsIgnoreCase(ResUtil.get("IDC_START"))) {
				startButton.setLabel(ResUtil.get("IDC_START"));
				TheBootpSubSystem.stop();
				tftpServer.stop();
				progressDialog.setVisible(false);
				running = false;
				return;
			}
			// check to see if valid
			if (macTF.getText().length() < 12) {
				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDHWADDRESS"), ResUtil.get("IDS_Error"), 8193);
				return;
			}

			// Reloaded on each start so the lookup sees the map file's current contents, including
			// entries saved through the edit dialog.
			mapFile.loadFile();
			BootMapEntry entry = mapFile.getEntryOnMac(macTF.getText());

			if (entry == null) {
				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDCONFIG"), ResUtil.get("IDS_Error"), 8193);
				return;
			}

			theUserData.setName(entry.name);
			theUserData.setIPAddress(entry.ipAddress);
			theUserData.setVromFile(entry.vromFile);
			theUserData.setImageFile(entry.imagFile);
			theUserData.setConfigFile(entry.confFile);
			theUserData.setSlotFile(entry.slotFile);
			theUserData.setMacAddress(entry.macAddress);
			System.out.println("FirmWareRecoverDialog:  set MacAddress to: " + theUserData.getMacAddressString());

			// The subsystem gets the entry's name, IP address and file names before it is started
			// below.
			TheBootpSubSystem.setUserData(theUserData);

			//check if the files exist
			File file = null;
			// The vrom file is required only when the device choice is not BriRover; the image and
			// config files are checked for every device, and the slot file is not checked.
			if (!deviceChooser.getSelectedItem().equalsIgnoreCase(ResUtil.get("Recover_BriRover"))) {
				file = new File(entry.vromFile);
				if (!file.exists()) {
					MessageBox.DoModal(this, ResUtil.get("IDS_CONFIGFILEMISSING"), ResUtil.get("IDS_Error"), 8193);
					return;
				}
			}

			file = new File(entry.imagFile);
			if (!file.exists()) {
				MessageBox.DoModal(this, ResUtil.get("IDS_CONFIGFILEMISSING"), ResUtil.get("IDS_Error"), 8193);
				return;
			}
			file = new File(entry.confFile);
			if (!file.exists()) {
				MessageBox.DoModal(this, ResUtil.get("IDS_CONFIGFILEMISSING"), ResUtil.get("IDS_Error"), 8193);
				return;
			}	

			if (startButton.getLabel().equalsIgnoreCase(ResUtil.get("IDC_START"))) {
				// The TFTP port setting (69 by default). A false return leaves everything stopped and the
				// label unchanged.
				if (!tftpServer.openSocket(TFTPServer.port())) {
					MessageBox.DoModal(this, ResUtil.get("IDS_CANNOTOPENTFTPSERVER"), ResUtil.get("IDS_TFTP"), 4097);
					return;
				}

				startButton.setLabel(ResUtil.get("IDC_STOP"));
				TheBootpSubSystem.start();
				tftpServer.start();

				// Each run begins in the no-device state; tftpSessionEnds reads recover_state when
				// a transfer ends short of 100 percent.
				recover_state = NO_DEV_FOUND;
				progressDialog.setLabel(ResUtil.get("IDS_DEVREBOOT"), macTF.getText());

				// show the dialog
				progressDialog.setVisible(true);
				DialogUtil.centerOnParent(progressDialog);

				// Tells OKClicked and CancelClicked that there are servers to stop.
				running = true;

			} else {			
				startButton.setLabel(ResUtil.get("IDC_START"));
				TheBootpSubSystem.stop();
				tftpServer.stop();
				progressDialog.setVisible(false);
				running = false;
			}
		}
	}




	// This method brings up a dialog which allows the user to edit the choice 
	// and individual filenames for the entered mac address and device type.
	public void doEditEntry() {
		// Check the mac address
		if (macTF.getText().length() < 12) {
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDHWADDRESS"), ResUtil.get("IDS_Error"), 8193);
			return;			
		}

		// Create the Entry-Edit Panel
		Frame frame = DialogUtil.getFrame(this);
		// The edit panel receives the MAC text and the selected device label as they are at the
		// moment of the click.
		entryEditPanel = new EditAllMapFileEntryHolder(macTF.getText(),
														deviceChooser.getSelectedItem() ,
														frame);

		OCHDialog edDialog = new OCHDialog(frame, this, entryEditPanel, ResUtil.get("IDW_EDITENTRY"), true);
		DialogUtil.centerOnParent(edDialog);

		setCursor(new Cursor(Frame.WAIT_CURSOR));
		edDialog.setVisible(true);
		setCursor(new Cursor(Frame.DEFAULT_CURSOR));
	}




	/**
	 * Target object and Method invoked with the entry's MAC address when a recovery finishes; a
	 * null Method means no callback.
	 */
	Object tftpFinishedCallbackMethod[] = {null, null};

	public void installTFTPsessionFinishedMethod(Object obj, Object meth) {
		tftpFinishedCallbackMethod[0] = obj;
		tftpFinishedCallbackMethod[1] = meth;
	}

	/**
	 * Name and address of the last TFTP session to end, written on every end, including failed
	 * ones.
	 */
	String prev_file = "none";
	String prev_address = "none";
	/**
	 * Percent of the current file sent, set by tftpSessionUpdate and read by tftpSessionEnds to
	 * tell a complete transfer from a broken one.
	 */
	int percent;

	/**
	 * Works out what the device should ask for next from which of the entry's files just ended.
	 * For a complete transfer the slot file finishes the recovery, the vrom and config files wait
	 * for the next request, and the image file finishes only when slotFile is the text null.
	 */
	public void tftpSessionEnds(String address, String file) {

		String message="";
		prev_file = file;
		prev_address = address;

		// Example: 2048 of 4096 bytes sent gives 50 percent, so the end counts as a failed
		// transfer, and the servers keep running so the device can retry.
		if (percent < 100) {
			if (recover_state==WRONG_DEV) {
				progressDialog.setLabel(ResUtil.get("IDS_NO_SEND"), ResUtil.get("IDS_WRONG_DEV",wrongMac));
			} else {
				progressDialog.setLabel("Transfer failed. Waiting for retry", address);
			}
			return;
		}
		progressDialog.update(0);
		BootMapEntry entry;

		// The entry is looked up again by the MAC field's current text; when none matches, the end
		// is ignored after the bar has been reset to 0.
		if ((entry = mapFile.getEntryOnMac(macTF.getText()))==null) {
			return;			
		}

		boolean finished = false;
		if(file.equalsIgnoreCase(entry.slotFile)){
			finished = true;
			message = "Upgrade complete";
		}
		else if(file.equalsIgnoreCase(entry.vromFile)){
			message = "Waiting for device to request next file";
		}
		if(file.equalsIgnoreCase(entry.confFile)){
			System.out.println("FirmwareRecoverDialog: entry.confFile = " + entry.confFile);
			System.out.println("FirmwareRecoverDialog: file = " + file);
			message = "Waiting for device to request Image file";
		}
		if(file.equalsIgnoreCase(entry.imagFile)){
			// An image with no slot file, recorded as the string null in the entry, is the last
			// file sent.
			if(entry.slotFile.equalsIgnoreCase("null")){
				message = "Upgrade complete";
				finished = true;
			}
			else{
				message = "Waiting for device to request slot file";
			}
		}
		progressDialog.setLabel("",address);
		progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + message);
		// The callback runs first; running is then set true so that CancelClicked stops both
		// servers, hides the progress dialog and restores the Start label.
		if (finished) {
			// call the upip upgrade method
			if (tftpFinishedCallbackMethod[1] != null) {
				Object param[] = new Object[1];
				param[0] = entry.macAddress;
				try {
					((Method)tftpFinishedCallbackMethod[1]).invoke(tftpFinishedCallbackMethod[0], param);
				} catch (IllegalAccessException e) {
					callbackFailed(e);
				} catch (IllegalArgumentException e) {
					callbackFailed(e);
				} catch (InvocationTargetException e) {
					callbackFailed(e);
				}
			}
			running = true;
			CancelClicked();
		}


	}




	/**
	 * Prints the stack trace and shows the exception text in an error box; the finished recovery
	 * is still shut down afterwards.
	 */
	private void callbackFailed(Exception e) {
		e.printStackTrace();
		MessageBox.DoModal(this, "Upgrade step failed: " + e, ResUtil.get("IDS_Error"), 8193);
	}

	//Methods to update the status as each file is loaded
	public void tftpSessionStarts(String address, String file) {
		progressDialog.setLabel(file , address);
	}

	/**
	 * Example: 1024 of 4096 bytes gives 0.25 * 100 = 25 percent; the float casts keep the division
	 * from truncating to 0.
	 */
	public void tftpSessionUpdate(long fileSize, long tProgress) {
		percent =  (int) (  ((float) tProgress  / (float) fileSize ) * 100.0 );
		progressDialog.update(percent);
	}



	// This pretty much authenticates the lanrover's ip address
	// (If it is in the map file, then it is hopefully the correct one...)
	public boolean isIPAddressCorrect(InetAddress anAddress){
		BootMapEntry entry;
		String s = anAddress.getHostAddress();
		entry = mapFile.getEntryOnIP(s);
		if(entry == null) return(false);
		return(true);
	}


	// This function authenticates that the files asked for are really 
	// part of the configuration file.
	public boolean tftpValidFileRequest(String reqFile){
		BootMapEntry entry;

		entry = mapFile.getEntryOnMac(macTF.getText());
		if(entry != null){
			if( (reqFile.equals(entry.vromFile)) ||
					(reqFile.equals(entry.imagFile)) ||
					(reqFile.equals(entry.confFile)) ||
					(reqFile.equals(entry.slotFile)) ){
				return(true);
			}
			else{
				return(false);
			}
		}
		return(false);
	}



	/**
	 * Set true by a successful start and false by the start button's stop; OKClicked and
	 * CancelClicked do nothing more when it is false.
	 */
	boolean running = false;

	//Overrides
	public void dialogDismissed(Dialog d) {
	}


	
	
	/**
	 * Clears the installed callback on every OK, then stops the servers only during a run; unlike
	 * CancelClicked it leaves the start button's label as it is.
	 */
	public boolean OKClicked() {
		tftpFinishedCallbackMethod[0] = null;
		tftpFinishedCallbackMethod[1] = null;

		if (!running) {
			return true;
		}
		tftpServer.stop();
		TheBootpSubSystem.stop();
		progressDialog.setVisible(false);
		progressDialog.setLabel(ResUtil.get("IDS_DEVREBOOT"), macTF.getText());
		progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + ResUtil.get("IDS_DEVREBOOT"));
		progressDialog.update(0);
		return true;
	}


	// Handle the cancel, stop the servers etc
	public boolean CancelClicked() {
		if (!running) {
			return true;
		}
		tftpServer.stop();
		TheBootpSubSystem.stop();
		progressDialog.setVisible(false);
		startButton.setLabel(ResUtil.get("IDC_START"));
		progressDialog.setLabel(ResUtil.get("IDS_DEVREBOOT"), macTF.getText());
		progressDialog.setTitle(ResUtil.get("IDS_Upgrade") + " : " + ResUtil.get("IDS_DEVREBOOT"));
		progressDialog.update(0);
		return true;
	}


	//Callbacks

	public void UpgradeCancelled() {
		CancelClicked();
	}


	



	/**
	 * Values for recover_state; only WRONG_DEV changes the message tftpSessionEnds shows for an
	 * incomplete transfer.
	 */
	static final int WRONG_DEV = 0;
	static final int NO_DEV_FOUND = 1;
	static final int CORRECT_DEV = 2;

	int recover_state;
	/**
	 * MAC shown in the wrong-device message when recover_state is WRONG_DEV.
	 */
	String wrongMac;
}
