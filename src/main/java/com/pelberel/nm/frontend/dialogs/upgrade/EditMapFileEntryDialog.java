/*
 * Provides a dialog panel for editing one device's entry in a boot map file, choosing the vrom,
 * image and slot firmware files for it. The constructor reads the device type, CreateControls
 * builds the widgets and file selector, and initialiseControls fills them and finds or creates
 * mapEntry; both must run in that order before any other method, since the others dereference the
 * controls and mapEntry. The browse buttons write chosen paths into mapEntry and copy them back to
 * the text fields. checkControls copies the fields into mapEntry and checks each file with
 * checkFile. OKClicked then adds mapEntry to mapFile and saves it.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import joltz.GroupPanel;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.FirmwareDeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.core.tftp.PKGSplitter;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;

/**
 * Dialog to enable editing of an entry in the boot map file
 */

public class EditMapFileEntryDialog extends DialogPanel implements ActionListener{

	/**
	 * Loaded once per dialog instance from the resource manager and shown in the picture panel
	 * header.
	 */
	Image bigImage = DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON") );

	/**
	 * Resolved with InetAddress.getByName in initialiseControls; when null, the new entry is named
	 * after the resolved address.
	 */
	String entryName;			// the address of the device
	BootMapEntry mapEntry;		// the entry that we are going to edit
	/**
	 * Taken from the DeviceInfo "DeviceType" value in the constructor. It decides which file rows
	 * are enabled and which headers checkFile accepts.
	 */
	long deviceType;
	FileDialog fileSelectDialog;

	/**
	 * Opened and loaded in initialiseControls, then written back in OKClicked.
	 */
	BootMapFile mapFile = new BootMapFile();	// the boot map file

	Label nameLabel;
	GrayLabel IPAddressLabel;
	GrayLabel MACAddressLabel;
	GrayLabel namePrompt, ipPrompt, macPrompt;
	GrayLabel vromLabel, imagLabel, slotLabel;
	TextField vromTF, imagTF, slotTF;
	Button vromBrowseButton, imagBrowseButton, confBrowseButton, slotBrowseButton;
	Device dev;
	DeviceInfo devInfo;

	/**
	 * Device types below this value take the older header rules in checkFile. Types at or above it
	 * take the newer rules.
	 */
	static final long LREACCESSSWITCH = 22;

	/**
	 * Codes compared against the object type built from header bytes 4 to 7 in files that are
	 * neither SDAT nor LFNT.
	 */
	public static final int OBJ_NULL = 0;
	public static final int OBJ_BOOTSTRAP = 1;
	public static final int OBJ_HEADER = 2;
	public static final int OBJ_PVROM = 3;
	public static final int OBJ_PIMAGE = 4;
	public static final int OBJ_PSLOT = 5;
	public static final int OBJ_PCONF = 6;
	public static final int OBJ_UIMAGE = 7;
	public static final int OBJ_USLOT_SUB = 8;
	public static final int OBJ_USLOT = 9;
	public static final int OBJ_UCONF = 10;
	public static final int OBJ_UVROM = 11;

	// device type values
	public static final int LRASTYPE = 22;
	/**
	 * Upper bound, inclusive, of the device-type range that gets the hardware version "2" firmware
	 * check in checkFile.
	 */
	public static final int RAPPORT112 = 24;

	/**
	 * Selects which kind of file checkFile validates.
	 */
	public static final int VROM = 1;
	public static final int IMAG = 2;
	public static final int SLOT = 3;
	public static final int CONF = 4;

	/**
	 * Stores the device context and reads the numeric device type from devInfo. Any
	 * RuntimeException from registering the resource bundle is ignored, so construction continues
	 * regardless.
	 */
	public EditMapFileEntryDialog(TabDialogPanel parent, String entryName, DeviceInfo devInfo, Device dev){
		super.parent = parent;
		this.entryName = entryName;
		this.deviceType = (((ConLong)((ClientObject)devInfo).get("DeviceType")).getValue());
		this.dev = dev;
		this.devInfo=devInfo;

		try{
			ResUtil.registerBundle( "com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
		}catch(RuntimeException e){}
	}

	/**
	 * Builds the layout with the picture header in row 0 and the details panel in row 1. Inside
	 * the panel, rows 0 to 2 hold the name, IP and MAC labels, row 3 the vrom file, row 4 the
	 * image file and row 6 the slot file. It also creates the shared FileDialog that
	 * actionPerformed, CancelClicked and checkControls use. It always returns true.
	 */
	public boolean CreateControls(){

		setHelpID( "IDH_UpgradeDeviceEdit" );
		setLayout( new GridBagLayout() );
		PicturePanel picturePanel = new PicturePanel( bigImage, StringTable.get("IDS_EDITTABLEENTRY") );
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		//
		// Panel for editing entry details
		//
		GroupPanel mainPanel = new GroupPanel( ResUtil.get("IDW_DETAILS") );

		mainPanel.setLayout( new GridBagLayout() );
		mainPanel.setAlignLeft();

		// Create the labels
		nameLabel = new Label( );
		IPAddressLabel = new GrayLabel( ); 
		MACAddressLabel  = new GrayLabel( );

		namePrompt = new GrayLabel( ResUtil.get("IDW_NAMEPROMPT") );
		ipPrompt = new GrayLabel( ResUtil.get("IDW_IPADDRESSPROMPT") );	
		macPrompt = new GrayLabel( ResUtil.get("IDW_MACADDRESSPROMPT") );	

		DialogUtil.constrain(mainPanel, namePrompt, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,10, 10,10, 10);
		DialogUtil.constrain(mainPanel, ipPrompt, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		DialogUtil.constrain(mainPanel, macPrompt, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

		DialogUtil.constrain(mainPanel, nameLabel, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,10, 10,10, 10);
		DialogUtil.constrain(mainPanel, IPAddressLabel, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		DialogUtil.constrain(mainPanel, MACAddressLabel, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

		vromLabel = new GrayLabel( ResUtil.get("IDW_VROMFILENAME") );
		imagLabel = new GrayLabel( ResUtil.get("IDW_IMAGFILENAME") );	
		slotLabel = new GrayLabel( ResUtil.get("IDW_SLOTFILENAME") );	

		DialogUtil.constrain(mainPanel, vromLabel, 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,10, 10,10, 10);
		DialogUtil.constrain(mainPanel, imagLabel, 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		DialogUtil.constrain(mainPanel, slotLabel, 0, 6, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

		vromTF = new TextField(25);
		imagTF = new TextField(25);
		slotTF = new TextField(25);

		DialogUtil.constrain( mainPanel, vromTF, 1, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );
		DialogUtil.constrain( mainPanel, imagTF, 1, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );
		DialogUtil.constrain( mainPanel, slotTF, 1, 6, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );

		vromBrowseButton = new Button( ResUtil.get("IDS_Browse...") );
		imagBrowseButton = new Button( ResUtil.get("IDS_Browse...") );	
		confBrowseButton = new Button( ResUtil.get("IDS_Browse...") );	
		slotBrowseButton = new Button( ResUtil.get("IDS_Browse...") );	

		vromBrowseButton.addActionListener(this);
		imagBrowseButton.addActionListener(this);
		confBrowseButton.addActionListener(this);
		slotBrowseButton.addActionListener(this);

		DialogUtil.constrain( mainPanel, vromBrowseButton, 2, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );
		DialogUtil.constrain( mainPanel, imagBrowseButton, 2, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );
		DialogUtil.constrain( mainPanel, slotBrowseButton, 2, 6, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10 );

		DialogUtil.constrain( this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 10, 10 );


		fileSelectDialog = new FileDialog(DialogUtil.getFrame(this), "Select file", FileDialog.LOAD);	
		return true;
	}

	/**
	 * Enable/disable the interface components related to a file
	 * selection.
	 */
	private void disableFileSelection(Component label, Component tf, Component browseButton, boolean state){
		// A state of true enables the components, despite the method name.
		label.setEnabled(state);
		tf.setEnabled(state);
		browseButton.setEnabled(state);
	}

	/**
	 * Fills the labels and text fields and finds or creates mapEntry. Returns false if the address
	 * or MAC cannot be resolved, or the map file opens but cannot be read.
	 */
	public boolean initialiseControls(String hostName) {
		// The slot row is disabled only for the listed device types. The vrom row is disabled only
		// for type 34.
		disableFileSelection(slotLabel,slotTF,slotBrowseButton,(deviceType != 5L) && (deviceType != 6L) && (deviceType != 9L) && (deviceType != 10L) && (deviceType != 20L) && (deviceType != 21L) && (deviceType != 31L));

		disableFileSelection(vromLabel,vromTF,vromBrowseButton,(deviceType != 34L));
		boolean found = false;
		// Reset so that a repeat call never keeps an entry from an earlier run.
		mapEntry=null;
		String address =null;
		String mac = null;
		nameLabel.setText(hostName);
		InetAddress inetAddress;
		try{
			inetAddress = InetAddress.getByName(entryName);
		}catch(UnknownHostException e){
			return false;
		}
		// Get the IP address and write into label component
		address = inetAddress.getHostAddress();
		// On any of these early returns, mapEntry stays null.
		if(address==null) return false;
		IPAddressLabel.setText(address);

		// Get the MAC address and write into label component
		mac = FirmwareUpg.getMacAddress(dev, address);
		if(mac==null) return false;
		MACAddressLabel.setText(mac);

		// If the map file cannot be opened, loading is skipped and a fresh entry is created below.
		// Only a failed load after a successful open returns false.
		if(mapFile.open()){
			if(mapFile.loadFile()){
				// Lookup is by name first, then by MAC. An entry saved under an older host name is
				// therefore reused and renamed to hostName, so that OKClicked stores it under the
				// current name.
				mapEntry = mapFile.getEntryOnName(hostName);
				if( mapEntry == null)
					// mac address might originally be indexed by a different name	
					mapEntry = mapFile.getEntryOnMac(mac);

				if (mapEntry!= null) {
					found = true;
					// fill up the file entries if they are there
					if (!mapEntry.vromFile.equalsIgnoreCase("null")) {
						vromTF.setText(mapEntry.vromFile);
					}
					if (!mapEntry.imagFile.equalsIgnoreCase("null")) {
						imagTF.setText(mapEntry.imagFile);
					}
					if (!mapEntry.slotFile.equalsIgnoreCase("null")) {
						slotTF.setText(mapEntry.slotFile);
					}
					if (!mapEntry.name.equalsIgnoreCase(hostName)) {
						mapEntry.name = hostName;
					}
				}
			}else{	return false;}
		}

		// create a new map entry 					
		if (!found) {
			mapEntry = new BootMapEntry();
			mapEntry.name = hostName;
			mapEntry.ipAddress = address;
			mapEntry.macAddress = mac;

			// if configuring by IP address work out names from it
			if (entryName==null) mapEntry.name = address; // set the name		
		} // else we found the entry in the table
		return true;
	}

	/**
	 * Cancel is only accepted while the file selector is not showing.
	 */
	public boolean CancelClicked(){
		// The file selector is modal, so this guards a cancel that arrives while it is open.
		return !fileSelectDialog.isVisible();
	}

	/**
	 * Control operations on the OK button
	 */
	public boolean OKClicked( ) {
		// save the entry
		mapFile.addEntry(mapEntry,mapEntry.name);
		// mapEntry must already exist from initialiseControls. The entry is added under its own
		// name, which initialiseControls may have set to hostName or the IP address.
		mapFile.saveFile();
		return true;
	}

	/**
	 * Check if the control contents make sense, and if they do, then
	 * update mapEntry with the new details
	 */
	public boolean checkControls() {
		// Validation is refused while the file selector is showing, matching CancelClicked.
		if(fileSelectDialog.isVisible())
			return false;
		String textMessage = new String();
		boolean ret = true;

		mapEntry.vromFile = vromTF.getText();        
		mapEntry.imagFile = imagTF.getText();
		// confFile is cleared here, so the check below always ends by naming the config file after
		// the host label. For example, host "lab1" gives "lab1.config".
		mapEntry.confFile = "";
		mapEntry.slotFile = slotTF.getText();

		// A missing file is only recorded, so that every missing path can be reported in one
		// message. A file that exists but fails checkFile stops validation at once, with its own
		// message.
		if(!mapEntry.vromFile.equalsIgnoreCase("")){
			File vFile = new File(mapEntry.vromFile);
			if(!vFile.exists()){
				ret = false;
				textMessage = textMessage.concat(new StringBuffer(" ").append(mapEntry.vromFile).toString());
			}else if(!checkFile(mapEntry.vromFile, deviceType, VROM)){
				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDVROMFILE"), ResUtil.get("IDS_TFTP"), 4097);
				this.requestFocus();
				return false;
			}
		}else{mapEntry.vromFile = "null";}

		if(!mapEntry.imagFile.equalsIgnoreCase("")){
			File iFile = new File(mapEntry.imagFile);
			if(!iFile.exists()){
				ret = false;
				textMessage =  textMessage.concat(new StringBuffer(" ").append(mapEntry.imagFile).toString());
			}else if(!checkFile(mapEntry.imagFile, deviceType, IMAG)){
				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIMAGFILE"), ResUtil.get("IDS_TFTP"), 4097);
				return false;
			}
		}else{ mapEntry.imagFile = "null";}

		if(!mapEntry.confFile.equalsIgnoreCase("")){
			File cFile = new File(mapEntry.confFile);
			if(!cFile.exists()){
				ret = false;
				textMessage = textMessage.concat(new StringBuffer(" ").append(mapEntry.confFile).toString());
			}else if(!checkFile(mapEntry.confFile, deviceType, CONF))
				return false;
		}else{mapEntry.confFile=nameLabel.getText()+".config";}


		// A disabled slot row always stores "null", whatever text the field holds.
		if(slotTF.isEnabled()){
			if(!mapEntry.slotFile.equalsIgnoreCase("")){
				File sFile = new File(mapEntry.slotFile);
				if(!sFile.exists()){
					ret = false;
					textMessage = textMessage.concat(new StringBuffer(" ").append(mapEntry.slotFile).toString());
				}else if(!checkFile(mapEntry.slotFile, deviceType, SLOT)){
					MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDSLOTFILE"), ResUtil.get("IDS_TFTP"), 4097);
					return false;
				}
			}else{mapEntry.slotFile = "null";}
		}else
			mapEntry.slotFile = "null";



		// if we have files that do not exist then exit here to allow the 
		// user to correct the errors.
		if(!ret)
			MessageBox.DoModal(this, new StringBuffer(String.valueOf(ResUtil.get("IDS_FILENOTFOUND"))).append(textMessage).toString(), ResUtil.get("IDS_TFTP"), 4097);	
		// Returns false if any named file was missing. mapEntry keeps the updated paths either
		// way.
		return ret;
	}

	/**
	 * Copies each mapEntry file path that is not "null" into its text field. A field whose entry
	 * value is "null" keeps its current text.
	 */
	public void updateFiles(){
		// fill up the file entries if they are there
		if (!mapEntry.vromFile.equalsIgnoreCase("null")) {
			vromTF.setText(mapEntry.vromFile);

		}
		if (!mapEntry.imagFile.equalsIgnoreCase("null")) {
			imagTF.setText(mapEntry.imagFile);
		}
		if (!mapEntry.slotFile.equalsIgnoreCase("null")) {
			slotTF.setText(mapEntry.slotFile);
		}    
	}

	/**
	 * Handles the browse buttons and puts the chosen files into the entry.
	 */
	public void actionPerformed(ActionEvent e) {
		String directory;
		if(e.getSource().equals(vromBrowseButton)) {
			// simple name for extension
			if ( deviceType < LREACCESSSWITCH )
				fileSelectDialog.setFile("*.*");
			else					// dont know which instead show them all
				fileSelectDialog.setFile("*.*");
			// The panel is disabled while the modal FileDialog blocks in show(), and re-enabled
			// once it returns. A null file name means the user cancelled, so nothing changes.
			setEnabled(false);
			fileSelectDialog.show();
			setEnabled(true);
			directory = fileSelectDialog.getDirectory();
			String filename = fileSelectDialog.getFile();
			if (filename==null) return;


			// For a .pkg file, PKGSplitter decodes the package in its directory. The entry then
			// takes whichever split files exist, named by appending an extension. For example,
			// choosing "fw.pkg" looks for "fw.pkg.vrom", "fw.pkg.imag" and "fw.pkg.conf" in the
			// same directory.
			if(filename.endsWith(".pkg")){
				File file = new File(new StringBuffer(String.valueOf(directory)).append(filename).toString());
				if(file.exists()){
					PKGSplitter splitter = new PKGSplitter(directory,filename);
					splitter.decodeFiles(deviceType,DialogUtil.getFrame(this));
				}
				file = new File(new StringBuffer(String.valueOf(directory)).append(filename).append(".vrom").toString());
				if(file.exists())
					mapEntry.vromFile = new StringBuffer(String.valueOf(directory)).append(filename).append(".vrom").toString();
				file = new File(new StringBuffer(String.valueOf(directory)).append(filename).append(".imag").toString());
				if(file.exists())
					mapEntry.imagFile = new StringBuffer(String.valueOf(directory)).append(filename).append(".imag").toString();
				file = new File(new StringBuffer(String.valueOf(directory)).append(filename).append(".conf").toString());
				if(file.exists())
					mapEntry.confFile = new StringBuffer(String.valueOf(directory)).append(filename).append(".conf").toString();
			}else if (filename !=null) 
				mapEntry.vromFile = new StringBuffer(String.valueOf(directory)).append(filename).toString();
		} 
		if(e.getSource().equals(imagBrowseButton)) {
			// simple name for extension
			if ( deviceType < LREACCESSSWITCH )
				fileSelectDialog.setFile("*.*");
			else					// dont know which instead show them all
				fileSelectDialog.setFile("*.*");
			setEnabled(false);
			fileSelectDialog.show();
			setEnabled(true);
			directory = fileSelectDialog.getDirectory();
			String filename = fileSelectDialog.getFile();
			// The chosen path is the selected directory and file name joined as text.
			if(filename!=null) mapEntry.imagFile = new StringBuffer(String.valueOf(directory)).append(filename).toString();
		} 
		// A chosen conf path is stored only in mapEntry, because no conf text field exists for
		// updateFiles to fill.
		if(e.getSource().equals(confBrowseButton)) {
			fileSelectDialog.setFile("*.*");
			setEnabled(false);
			fileSelectDialog.show();
			setEnabled(true);
			directory = fileSelectDialog.getDirectory();
			String filename = fileSelectDialog.getFile();
			if(filename!=null)
				mapEntry.confFile = new StringBuffer(String.valueOf(directory)).append(filename).toString();
		} 
		if(e.getSource().equals(slotBrowseButton)) {
			// simple name for extension
			if ( deviceType < LREACCESSSWITCH )
				fileSelectDialog.setFile("*.*");
			else					// dont know which instead show them all
				fileSelectDialog.setFile("*.*");

			setEnabled(false);
			fileSelectDialog.show();
			setEnabled(true);
			directory = fileSelectDialog.getDirectory();
			String filename = fileSelectDialog.getFile();
			if(filename!=null) mapEntry.slotFile = new StringBuffer(String.valueOf(directory)).append(filename).toString();
		}
		// Runs after every button, so the text fields show the paths now held in mapEntry.
		updateFiles();

	}
	/**
	 * Validates a chosen file for the device type by inspecting its header, or its text for CONF
	 * files, and returns true only on an explicit match. Non-CONF files are judged from their
	 * first 66 bytes. If the read fails, the error is swallowed and unread bytes stay zero. SDAT
	 * headers are checked for magic type, hardware and software fields; LFNT font files are
	 * accepted only for device type 34; other headers are decoded into an OBJ_ code. Any case not
	 * accepted reaches the final return false. Only the CONF branch shows its own error message;
	 * for other types, checkControls shows it.
	 */
	public	boolean  checkFile(String filename, long devType, int fileType) {
		// Read the current firmware for the selected device from the device

		FirmwareDeviceInfo firmInfo = (FirmwareDeviceInfo) dev.get("FirmwareDeviceInfo");
		((StatsObject)firmInfo).readDevice();
		int majorSWVersion ;

		File file = new File(filename);
		if(!file.exists())
			return false;
		FileInputStream inStream;
		try{
			inStream= new FileInputStream(file);
		}catch(FileNotFoundException e){
			return false;
		}
		int hw;
		byte[] header;

		if(fileType != CONF){
			header = new byte[66];

			try{
				inStream.read(header);
			}catch(IOException e){
			}finally{
				try{ inStream.close(); }catch(IOException e){}
			}

			String recordType = new String(header,0,4);
			String magicTypeS;

			if(recordType.equalsIgnoreCase("SDAT")){
				// byte 8 holds the magic type ('V', 'U', 'P', 'v' for vrom, 'I' for image)
				magicTypeS = new String(header,8, 1);

				// Slot files are never accepted with an SDAT header.
				if(fileType == VROM){
					if(!(header[8] == 86 || header[8] == 85 || header[8] == 80 || header[8] == 118))
						return false;
				}else if(fileType == IMAG){
					if(header[8] != 73) return false;
				}else if(fileType == SLOT) return false;

				String hardware = new String(header,19, 4);
				// The hardware field is 4 hex characters at offset 19. For example, "0824" parses
				// to 2084. Text that is not hex makes the file invalid.
				try{
					hw = Integer.parseInt(hardware, 16);
				}catch(NumberFormatException e){
					return false;
				}
				// For example, an SDAT vrom with hardware "0800" (2048) on device type 10 returns
				// true. The same file on type 30 falls through to the software name check below.
				if(hw < 2084){
					if(devType < LREACCESSSWITCH) return true;
				}else{
					// Six hex characters at offset 29 give the major software version. For device
					// types 22 to 24 whose hardware version is "2", this value alone decides the
					// result.
					String majorSWV  = new String(header,29,6);
					try{
						majorSWVersion = Integer.parseInt(majorSWV, 16);
					}catch(NumberFormatException e){
						return false;
					}
					if((devType>= LREACCESSSWITCH) && (devType<= RAPPORT112)){
						// hardware version of the device
						String hwVer = ((ConString)((ClientObject)devInfo).get("HardwareVersion")).toString();
						if(hwVer.equalsIgnoreCase("2")){
							if(majorSWVersion >= 328704)
								return true;
							else return false;
						}
					}
					// Types above 24 accept any parseable SDAT file with hardware from 2084
					// upward. For example, hardware "0824" on type 30 returns true.
					if((devType > RAPPORT112)) return true;
				}

				// The fallback accepts types from 22 upward whose six software characters at
				// offset 23 are "BEAM" followed by two spaces.
				String soft = new String(header,23,6);
				if((devType>= LREACCESSSWITCH) && 
					(soft.equalsIgnoreCase("BEAM  "))) return true;
			}else if(recordType.equalsIgnoreCase("LFNT")){
				// This is a font file

				// Validate LML font file; byte 36 holds 'I' or 'S'
				if(devType != 34L) return false;
				// A vrom request with an LFNT header skips the byte 36 check and is accepted.
				if(fileType == IMAG){
					if(header[36] != 73 ) return false;
				}else if(fileType == SLOT){
					if(header[36] != 83 ) return false;
				}
				return true;
			}else{ // Unrecognised file type or header
				// Unrecognised headers are rejected outright for device types below 22.
				if(devType < LREACCESSSWITCH) return false;
				int realFileType;
				String s1 = new String(header,4,4);
				// Each of bytes 4 to 7 is shifted by four bits more than the next. For example,
				// bytes 0, 0, 0, 4 give 4, which is OBJ_PIMAGE and is accepted for an image file.
				realFileType = header[4]<<12|header[5]<<8|header[6]<<4|header[7];

				switch(realFileType){
					case OBJ_NULL:
						return false;
					case OBJ_PVROM:
						if(fileType == VROM)return true;
						else break;
					case OBJ_PIMAGE:
						if(fileType == IMAG)return true;
						else break;
					case OBJ_PSLOT:
						if(fileType == SLOT)return true;
						else break;
					case OBJ_PCONF:
						return false;
					case OBJ_UIMAGE:
						if(fileType == IMAG) return true;
						else break;
					case OBJ_USLOT_SUB:
						if(fileType == SLOT)return true;
						else break;
					case OBJ_USLOT:
						if(fileType == SLOT)return true;
						else break;
					case OBJ_UCONF:
						return false;
					case OBJ_UVROM:
						if(fileType == VROM)return true;
						else break;
					default:
						break;
				}
			}


			return false;
		}else{
			// Up to 10000 bytes are read and decoded with the platform charset. A configuration is
			// accepted only if it has [System] and [SNMP] sections plus an Ethernet or Token_Ring
			// section.
			byte[] buffer = new byte[10000];
			try{
				inStream.read(buffer);
			}catch(IOException e){
			}finally{
				try{ inStream.close(); }catch(IOException e){}
			}
			// Parse the data
			String confFile = new String(buffer);
			// Look for the bare minimum	
			if((confFile.indexOf("[System]") != -1) && (confFile.indexOf("[SNMP]") != -1) &&
				((confFile.indexOf("[Ethernet:") != -1) || (confFile.indexOf("[Token_Ring:") != -1)))
				return true;
			else{
				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDCONFFILE"), ResUtil.get("IDS_TFTP"), 4097);
				return false;	
			}
		}
	}

	/**
	 * Returns the parent panel passed to the constructor.
	 */
	public Container getParent() { return super.parent; }

}
