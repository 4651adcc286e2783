/*
 * Edits one recovery boot-map entry in recover.map, keyed by a device MAC, holding an IP address
 * and paths to VROM, image, configuration and slot files. CreateControls builds the form.
 * initialiseControls must run next: it loads any existing entry for the MAC into mapEntry or
 * starts a blank one, and later methods read mapEntry. The browse buttons share one file dialog
 * and write the chosen path into mapEntry, which updateFiles copies back into the fields.
 * checkControls copies the fields into mapEntry and validates them, using checkFile to inspect
 * file contents, and OKClicked rewrites the map file with this single entry.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextField;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import joltz.GroupPanel;

import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.primitives.IPAddress;

public class EditAllMapFileEntryDialog extends shiva.nm.dialogs.utils.DialogPanel
							implements java.awt.event.ActionListener
{
	Image	bigImage;
	String	entryName;

	/**
	 * Entry being edited; stays null until initialiseControls sets it, and it is then shared by
	 * validation, browsing and saving.
	 */
	BootMapEntry	mapEntry;
	long			deviceType;
	FileDialog		fileSelectDialog;
	/**
	 * Each dialog instance opens its own handle on recover.map; OKClicked empties and rewrites it.
	 */
	BootMapFile		mapFile = new BootMapFile("recover.map");

	GrayLabel	ipPrompt;
	GrayLabel	macPrompt;

	GrayLabel	vromLabel, imagLabel, confLabel, slotLabel;

	GrayLabel	macTF;
	LtdTextField	addressTF;
	TextField	vromTF;
	TextField	imagTF;
	TextField	confTF;
	TextField	slotTF;

	Button		vromBrowseButton;
	Button		imagBrowseButton;
	Button		confBrowseButton;
	Button		slotBrowseButton;

	shiva.nm.device.Device	dev;
	shiva.nm.clientstats.DeviceInfo	devInfo;

	final static long LREACCESSSWITCH = (long) 22;

	/**
	 * Object type codes compared in checkFile against the type read from bytes 4 to 7 of a file
	 * header.
	 */
	public static final int OBJ_NULL        = 0;
	public static final int OBJ_BOOTSTRAP   = 1;
	public static final int OBJ_HEADER      = 2;
	public static final int OBJ_PVROM       = 3;
	public static final int OBJ_PIMAGE      = 4;
	public static final int OBJ_PSLOT       = 5;
	public static final int OBJ_PCONF       = 6;
   public static final int OBJ_UIMAGE      = 7;
   public static final int OBJ_USLOT_SUB   = 8;
   public static final int OBJ_USLOT       = 9;  /* same as OBJ_PSLOT */
   public static final int OBJ_UCONF       = 10;  /* same as OBJ_PCONF */
   public static final int OBJ_UVROM       = 11;  /* same as OBJ_PVROM */

	public static final int LRASTYPE		= 22;
	public static final int RAPPORT112		= 24;
	/**
	 * File kinds passed to checkFile as fileType to say which content a field expects.
	 */
	public static final int VROM			= 1;
	public static final int IMAG			= 2;
	public static final int SLOT			= 3;
	public static final int CONF			= 4;

	public EditAllMapFileEntryDialog(TabDialogPanel parent)
	{
		super();
		this.parent = parent;
		// The picture shown in the top-left panel is loaded once here rather than in
		// CreateControls.
		this.bigImage = shiva.nm.dialogs.utils.DialogUtil.getImage(ResUtil.get("IDR_FIRMUPGRADEICON"));
	}

	public boolean CreateControls()
	{
		setHelpID("IDH_RecoverDeviceEdit");
		// The dialog grid has the picture in row 0 and the details panel in row 1.
		setLayout(new java.awt.GridBagLayout());

		// Create the BigPicture panel
		PicturePanel picturePanel = new PicturePanel(bigImage,
											shiva.nm.dialogs.locale.StringTable.get("IDS_EDITTABLEENTRY"));
		shiva.nm.dialogs.utils.DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
					GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		// Create "Details" GroupPanel contents
		GroupPanel mainPanel = new GroupPanel(ResUtil.get("IDW_DETAILS"));
      mainPanel.setLayout(new GridBagLayout());
		mainPanel.setAlignLeft();

      // Limited to 15 characters of IP digits, which is the length of the longest dotted address,
      // 255.255.255.255.
      addressTF = new LtdTextField(15, LtdTextField.IP_DIGITS, true);
      // The MAC is shown as a label, so the user cannot edit it, and checkControls reads it back
      // as both name and MAC.
      macTF = new GrayLabel();

      ipPrompt = new GrayLabel(ResUtil.get("IDW_IPADDRESSPROMPT"));
      macPrompt = new GrayLabel(ResUtil.get("IDW_MACADDRESSPROMPT"));
		// Inside the details panel, column 0 holds prompts, column 1 inputs and column 2 browse
		// buttons; rows 0 and 1 are IP and MAC, and rows 2 to 5 are VROM, image, configuration and
		// slot.
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, ipPrompt, 0, 0, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, macPrompt, 0, 1, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, addressTF, 1, 0, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, macTF, 1, 1, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

      vromLabel = new GrayLabel(ResUtil.get("IDW_VROMFILENAME"));
      imagLabel = new GrayLabel(ResUtil.get("IDW_IMAGFILENAME"));
      confLabel = new GrayLabel(ResUtil.get("IDW_CONFFILENAME"));
      slotLabel = new GrayLabel(ResUtil.get("IDW_SLOTFILENAME"));
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, vromLabel, 0, 2, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, imagLabel, 0, 3, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, confLabel, 0, 4, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, slotLabel, 0, 5, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

      vromTF = new TextField(25);
      imagTF = new TextField(25);
      confTF = new TextField(25);
      slotTF = new TextField(25);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, vromTF, 1, 2, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, imagTF, 1, 3, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, confTF, 1, 4, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, slotTF, 1, 5, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);

      vromBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
      imagBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
      confBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
      slotBrowseButton = new Button(ResUtil.get("IDS_Browse..."));
      // All four buttons report to actionPerformed, which tells them apart by event source.
      vromBrowseButton.addActionListener(this);
      imagBrowseButton.addActionListener(this);
      confBrowseButton.addActionListener(this);
      slotBrowseButton.addActionListener(this);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, vromBrowseButton, 2, 2, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, imagBrowseButton, 2, 3, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, confBrowseButton, 2, 4, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(mainPanel, slotBrowseButton, 2, 5, 1, 1, GridBagConstraints.NONE,
      			GridBagConstraints.WEST, 1.0, 1.0, 10, 10, 10, 10);
		shiva.nm.dialogs.utils.DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
										GridBagConstraints.CENTER, 1.0, 1.0, 10, 10, 10, 10);

		// A single LOAD dialog, parented to the enclosing frame, serves all four browse buttons,
		// so its visibility doubles as a "browsing in progress" flag.
		fileSelectDialog = new java.awt.FileDialog(shiva.nm.dialogs.utils.DialogUtil.getFrame(this),
											"Select file", java.awt.FileDialog.LOAD);

		return true;
	}

	public boolean initialiseControls(String mac)
	{
		// Every branch below returns true, so the holder's initialised flag is always true for
		// this class. If the file opens but fails to load, a new entry for the MAC is used.
		mapEntry = null;
		macTF.setText(mac);
		// Open Map file, and try to find address
		if (mapFile.open())
		{
			if (mapFile.loadFile())
			{
				// The lookup is by MAC. A stored value equal to "null" (any case) marks an unset
				// file and is not copied into its field, so the field keeps its current text.
				mapEntry = mapFile.getEntryOnMac(mac);
				if (mapEntry != null)
				{
					if (!mapEntry.vromFile.equalsIgnoreCase("null"))
						vromTF.setText(mapEntry.vromFile);
					if (!mapEntry.imagFile.equalsIgnoreCase("null"))
						imagTF.setText(mapEntry.imagFile);
					if (!mapEntry.confFile.equalsIgnoreCase("null"))
						confTF.setText(mapEntry.confFile);
					if (!mapEntry.slotFile.equalsIgnoreCase("null"))
						slotTF.setText(mapEntry.slotFile);
					addressTF.setText(mapEntry.ipAddress);

					return true;	// Continue to dialog
				}
				else
				{
					mapEntry = new BootMapEntry();;
					mapEntry.macAddress = mac;
					return true;	// no address, Continue to dialog
				}
			}
			else
			{
				mapEntry = new BootMapEntry();
				mapEntry.macAddress = mac;
				return true;	// Cannot load map file, Continue to dialog
			}
		}
		else
		{
			mapEntry = new BootMapEntry();;
			mapEntry.macAddress = mac;
			return true;		// no map file, Continue to dialog
		}
	}

	public boolean OKClicked()
	{
		// Whatever the file held is cleared, so the saved map contains only this entry, stored
		// under its name, which checkControls set to the MAC.
		mapFile.empty();
		mapFile.addEntry(mapEntry, mapEntry.name);
		mapFile.saveFile();
		return true;	// Update the list with new MAC and close dialog
	}

	public boolean CancelClicked()
	{
      // While the file dialog is showing, cancel is refused, so the editor is not closed
      // underneath it.
      if (!fileSelectDialog.isVisible())
         return true;
      return false;
	}

	public boolean checkControls()
	{
// check if browse dialog is open or not, return if its just cancelled
      if (fileSelectDialog.isVisible())
         return false;
		String		textMessage = new java.lang.String("");
		boolean 		ret = true;
		File			vFile;

		// Name and MAC both come from the MAC label, so an entry is always named by its MAC.
		mapEntry.name = macTF.getText();
		mapEntry.ipAddress = addressTF.getText();
		mapEntry.macAddress = macTF.getText();
// check if name is empty
      if (mapEntry.name.length() == 0)
      {
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDNAME"),
                         ResUtil.get("IDS_TFTP"), 4097);
			return false;
      }
// check if IP address is valid
		IPAddress	ad = new IPAddress(mapEntry.ipAddress);
		if (!ad.isValid(mapEntry.ipAddress))
		{
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIPADDRESS"),
                         ResUtil.get("IDS_TFTP"), 4097);
			return false;
		}
// check if MAC address is valid
      if (mapEntry.macAddress.length() != 12)
      {
         MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDMACADDRESS"),
            				ResUtil.get("IDS_TFTP"), 4097);
         return false;
      }
// check if all files exist
      mapEntry.vromFile = vromTF.getText();
      mapEntry.imagFile = imagTF.getText();
      mapEntry.confFile = confTF.getText();
      mapEntry.slotFile = slotTF.getText();

		// VROM, image and configuration files are required, and an empty field fails at once. A
		// path that does not exist is only recorded in textMessage, so checking goes on and all
		// missing files are reported together at the end. An existing file with wrong content
		// returns immediately.
		if (!mapEntry.vromFile.equalsIgnoreCase(""))
		{
			vFile  = new File(mapEntry.vromFile);
			if (!vFile.exists())
			{
            ret = false;
            textMessage = textMessage.concat(" " + mapEntry.vromFile);
			}
			else
			{
				if (!checkFile(mapEntry.vromFile, VROM) )
				{
	   			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDVROMFILE"),
											ResUtil.get("IDS_UPGRADE"), 4097);
					return false;
				}
			}
		}
		else
		{
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDVROMFILE"),
									ResUtil.get("IDS_UPGRADE"), 4097);
			return false;
		}

		if (!mapEntry.imagFile.equalsIgnoreCase(""))
		{
			vFile = new File(mapEntry.imagFile);
			if (!vFile.exists())
			{
				ret = false;
				textMessage = textMessage.concat(" " + mapEntry.imagFile);
			}
			else
			{
				if (!checkFile(mapEntry.imagFile, IMAG) )
				{
	   			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIMAGFILE"),
											ResUtil.get("IDS_UPGRADE"), 4097);
					return false;
				}
			}                                    
		}
		else
		{
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDIMAGFILE"),
									ResUtil.get("IDS_UPGRADE"), 4097);
			return false;
		}
		
		if (!mapEntry.confFile.equalsIgnoreCase(""))
		{
			vFile = new File(mapEntry.confFile);
			if (!vFile.exists())
			{
				ret = false;
				textMessage = textMessage.concat(" " + mapEntry.confFile);
			}
			else
			{
				// No message box here, because checkFile's CONF branch shows its own message
				// before returning false.
				if (!checkFile(mapEntry.confFile, CONF) )
					return false;
			}
		}
		else 
		{
			MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDCONFFILE"),
									ResUtil.get("IDS_UPGRADE"), 4097);
			return false;
		}

		// The slot file is optional. An empty field shows a warning, not a failure, and stores the
		// "null" marker that initialiseControls and updateFiles skip.
		if (slotTF.getText().length() != 0)
		{
			if (!mapEntry.slotFile.equalsIgnoreCase(""))
			{
				vFile = new File(mapEntry.slotFile);
				if (!vFile.exists())
				{
					ret = false;
            	textMessage = textMessage.concat(" " + mapEntry.slotFile);
				}
				else
				{
					if (!checkFile(mapEntry.slotFile, SLOT) )
					{
	   				MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDSLOTFILE"),
											ResUtil.get("IDS_UPGRADE"), 4097);
						return false;
					}
				}
			}
			else 
				mapEntry.slotFile = "null";
		}
		else
		{
   		MessageBox.DoModal(this, ResUtil.get("IDS_SLOTFILEWARN"),
      						ResUtil.get("IDS_UPGRADE"), 4097);
			mapEntry.slotFile = "null";
		}
		
		// Example: if the VROM path a.bin and the configuration path c.cfg are both missing,
		// textMessage is " a.bin c.cfg", appended to the not-found text.
		if (!ret)
	   	MessageBox.DoModal(this, ResUtil.get("IDS_FILENOTFOUND") + textMessage,
										ResUtil.get("IDS_UPGRADE"), 4097);
		return ret;
	}

	public void updateFiles()
	{
		// Every field is rewritten from mapEntry, not only the one just browsed, and "null"
		// markers are skipped.
		if (!mapEntry.vromFile.equalsIgnoreCase("null"))
			vromTF.setText(mapEntry.vromFile);
		if (!mapEntry.imagFile.equalsIgnoreCase("null"))
			imagTF.setText(mapEntry.imagFile);
		if (!mapEntry.confFile.equalsIgnoreCase("null"))
			confTF.setText(mapEntry.confFile);
		if (!mapEntry.slotFile.equalsIgnoreCase("null"))
			slotTF.setText(mapEntry.slotFile);
	}

   public void actionPerformed(java.awt.event.ActionEvent theEvent)
   {
   	if(theEvent.getSource().equals(vromBrowseButton))
   	{
 			// Guard against reopening the shared dialog. An AWT FileDialog is modal, so
 			// setVisible(true) returns only once the user has closed it.
 			if (!fileSelectDialog.isVisible())
      	{
         	fileSelectDialog.setFile("*.*");
         	fileSelectDialog.setVisible(true);

         	String	directory = fileSelectDialog.getDirectory();
         	String	filename = fileSelectDialog.getFile();

         	// On cancel getFile returns null; for this button that leaves without calling
         	// updateFiles, while the other buttons still reach updateFiles.
         	if (filename == null)
         		return;
         	if (filename != null)
				mapEntry.vromFile = directory + filename;
      	}
      }

   	if(theEvent.getSource().equals(imagBrowseButton))
   	{
 			if (!fileSelectDialog.isVisible())
      	{
         	fileSelectDialog.setFile("*.*");
         	fileSelectDialog.setVisible(true);

         	String	directory = fileSelectDialog.getDirectory();
         	String	filename = fileSelectDialog.getFile();

         	// The stored path joins the directory and file name exactly as the dialog returns
         	// them.
         	if (filename != null)
				mapEntry.imagFile = directory + filename;
      	}
      }
   	if(theEvent.getSource().equals(confBrowseButton))
   	{
 			if (!fileSelectDialog.isVisible())
      	{
         	fileSelectDialog.setFile("*.*");
         	fileSelectDialog.setVisible(true);

         	String	directory = fileSelectDialog.getDirectory();
         	String	filename = fileSelectDialog.getFile();

         	if (filename != null)
				mapEntry.confFile = directory + filename;
      	}
      }
   	if(theEvent.getSource().equals(slotBrowseButton))
   	{
 			if (!fileSelectDialog.isVisible())
      	{
         	fileSelectDialog.setFile("*.*");
         	fileSelectDialog.setVisible(true);

         	String	directory = fileSelectDialog.getDirectory();
         	String	filename = fileSelectDialog.getFile();

         	if (filename != null)
				mapEntry.slotFile = directory + filename;
      	}
      }
		// Runs after any of the four buttons, refreshing all fields from mapEntry.
		updateFiles();
   }

   public boolean checkFile(String filename, int fileType)
   {
      // Returns false when the file is missing or cannot be opened, before any content is read.
      File          	file = new File(filename);
      FileInputStream   vFile;
      int					realFileType;
		String				confFile;
      byte[]           	header;
      byte[]            buffer = new byte[10000];
      
      if (!file.exists())
         return false;
      try
      {
         vFile = new FileInputStream(file);
      }
      catch (FileNotFoundException e){vFile = null; return false;}
      
      switch (fileType)
      { 
      	case CONF:
	         // A configuration file passes only if its first read, at most 10000 bytes, contains
	         // both "[System]" and "[SNMP]" plus either an "[Ethernet:" or a "[Token_Ring:"
	         // section.
	         try { vFile.read(buffer); }
	         catch (IOException e){}
	         try { vFile.close(); } catch (IOException e){}
				// Decoded with the platform default charset; bytes the read did not fill stay
				// zero.
				confFile = new String(buffer);
				if ((confFile.indexOf("[System]") != -1) && (confFile.indexOf("[SNMP]") != -1) 
						&& ((confFile.indexOf("[Ethernet:") != -1) || (confFile.indexOf("[Token_Ring:") != -1)))
	         	return true;
				else
				{
		   		MessageBox.DoModal(this, ResUtil.get("IDS_INVALIDCONFFILE"),
      								ResUtil.get("IDS_TFTP"), 4097);
	      		return false;
				}	
      	default:	// all the rest
		      // The other kinds are judged from the first 66 bytes, enough for every offset used
		      // below, the largest being 36.
		      header = new byte[66];
		      try { vFile.read(header); }
		      catch (IOException e){}
		      try { vFile.close(); } catch (IOException e){}
		
		      String      fileHeader = new String();
		      fileHeader = new String(header, 0, 4);
		      // With an "SDAT" tag in bytes 0 to 3 (any case), byte 8 holds the type letter.
		      if (fileHeader.equalsIgnoreCase("SDAT"))
		      {
		         String fileName = new String(header, 8, 1);
	         	if (fileType == VROM)
	         	{
		            if ((header[8] != 0x56) && (header[8] != 0x55) 
		            && (header[8] != 0x50) && (header[8] != 0x76))	// either V U P or v
		               return false;
					}
					else if (fileType == IMAG)
					{
		            if ((header[8] != 0x49))	// I
		               return false;
	         	}
					else if (fileType == SLOT)
	         	{
		            // A slot file with an SDAT header is always rejected.
		            return false;
	         	}
		         String slotbrid = new String(header, 19, 4);
		         return true;	// header passed check
		      }
				else if (fileHeader.equalsIgnoreCase("LFNT"))
				{
		         if (fileType == IMAG)
		         {
		            if ((header[36] != 0x49))	// I
		               return false;
	         	}
					else if (fileType == SLOT)
		         {
		            if ((header[36] != 0x53))	// S
		         		return false;	
	         	}
					return true;
				}
		      else
		      {
		         fileHeader = new String(header, 4, 4);
		         // Bytes 4 to 7 are each shifted 4 bits and combined. Example: bytes 0, 0, 0, 4
		         // give 4, which is OBJ_PIMAGE and is accepted for IMAG.
		         realFileType = ((((header[4] << 4) | header[5]) << 4) | header[6]) << 4 | header[7];
		
		         // A case that breaks, or a value matching no case, falls to the final return
		         // false, so OBJ_BOOTSTRAP never passes.
		         switch (realFileType)
		         {
					case OBJ_NULL:
		            	return false;
		           	case OBJ_BOOTSTRAP:
							// Object is 1
							break;
		           	case OBJ_HEADER:
		            	return false;
		           	case OBJ_PVROM:
							// Object is 3
		            	if (fileType == 1)	// VROM 
		               	return true;
							break;
		           	case OBJ_PIMAGE:
							// Object is 4
		            	if (fileType == IMAG)
		               	return true;
							break;
		           	case OBJ_PSLOT:
		            	// What if Slots are embedded in image???
							// Object is 5
		            	if (fileType == SLOT)
		               	return true;
							break;
		           	case OBJ_PCONF:
							// Object is 6
		            	return false;
		           	case OBJ_UIMAGE:
							// Object is 7
		            	if (fileType == IMAG)
		               	return true;
							break;
		           	case OBJ_USLOT_SUB:
							// Object is 8
		            	if (fileType == SLOT)
		               	return true;
							break;
		           	case OBJ_USLOT:
							// Object is 9
		            	if ((fileType == CONF) || (fileType == SLOT) )
		               	return true;
							break;
		           	case OBJ_UCONF:
							// Object is 10
		            	if (fileType == CONF)
		               	return true;
							break;
		           	case OBJ_UVROM:
							// Object is 11
		            	if (fileType == VROM)
		               	return true;
							break;
		         }
		      }
		
		      return false;
      }
   }

	public Container getParent()
	{
		// Returns the dialog-framework parent given to the constructor instead of the AWT
		// container parent.
		return super.parent;
	}
}
