/*
 * Builds a dialog in which the user picks a device type and either a configuration template or an
 * empty file, then asks for a save location and writes the new configuration file there.
 * createTables reads colon-separated resource strings into a device table and, for each listed
 * device, a parallel table of templates whose files exist; CreateControls lays out the controls
 * once and fills them from those tables. listDismissedOK refreshes the template list whenever a
 * device is chosen. On OK, checkControls and then OKClicked run: getTemplateFilename finds the
 * template path, a save dialog supplies the target, and ConfigFile copies the template there.
 * getFileDevice, getFileName and getDirectory report the result afterwards.
 */
package com.pelberel.nm.frontend.dialogs.newfile;

import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.EventObject;
import java.util.StringTokenizer;
import java.util.Vector;

import joltz.GroupPanel;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.core.ConfigFile;
import shiva.nm.device.files.ConfigFileHelper;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSTextAndButton;
import shiva.nm.dialogs.controls.TSTextAndButtonClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.StringTab;

/**
 * The panel listens to its own controls: it is the item listener of both radio buttons, the list
 * client of the device type selector and the action listener of the template Browse button.
 */
public class NewFile extends DialogPanel implements JCItemListener, TSTextAndButtonClient, ActionListener 
{
	/**
	 * Guards CreateControls so the tables and controls are built only once; a second call returns
	 * false and changes nothing.
	 */
	boolean			fInitialized = false;
	PicturePanel	picturePanel;

	Image			bigImage;

	MyPanel			mainPanel;

	GroupPanel		devicePanel;
	GrayLabel		deviceTypeLabel;
	TSLtdTextField	deviceType;
	Button			deviceTypeButton;
	TSTextAndButton	deviceTypeSelector;

	GroupPanel		optionsPanel;
	TSRadioButton	basic;
	TSRadioButton	empty;
	TSRadioButtonGroup	fileOptions;
	GrayLabel		fileTypeLabel;
	TSLtdTextField	fileType;
	Button			fileTypeButton;
	TSTextAndButton	fileTypeSelector;
	
	/**
	 * deviceTable holds one entry per listed device type; fileTable[i] holds the templates for the
	 * i-th entry, keyed by the resolved "display:path" string with the display name as value.
	 */
	ConStringTable	deviceTable;
	ConStringTable	fileTable[];
	/**
	 * Shared by getTemplateFilename, which stores the template path here, and OKClicked, which
	 * overwrites it with the save path; getFileDevice reads whatever was stored last.
	 */
	String			filename;
	/**
	 * Raw file name and directory from the last save dialog, kept before any extension is added;
	 * both are null after a cancelled dialog and empty before OK.
	 */
	String			filenameEntered="";
	String			dirEntered="";

	public NewFile()
	{
		super("IDH_NewFile");
		bigImage = DialogUtil.getImage("IDR_NEWFILE32");
	}

	public boolean CreateControls()
	{
		if (fInitialized)
			return false;
		// The tables must exist before the selectors are filled, because fileTable[0] and
		// deviceTable are read further down.
		createTables();
		
		setLayout(new GridBagLayout());

		// top panel
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_SelectADeviceType"));
			
		DialogUtil.constrain(this, picturePanel, 
							 0, 0, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.NORTHWEST, 
							 1.0, 0.0, 
							 10, 10, 10, 10);
	
		// main panel
		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());

		DialogUtil.constrain(this, mainPanel, 
							 0, 1, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.NORTH, 
							 1.0, 1.0, 
							 0, 10, 10, 10);

		// devices
		devicePanel = new GroupPanel(ResUtil.get("IDS_Device"));
		devicePanel.setLayout(new GridBagLayout());
		devicePanel.setAlignLeft();

		DialogUtil.constrain(mainPanel, devicePanel, 
							 0, 0, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.WEST, 
							 1.0, 1.0,		// h/v grid weights
							 10, 0, 0, 0);		// i/c top, right, bottom, left

        deviceTypeLabel = new GrayLabel(ResUtil.get("IDS_DeviceType:"));
        DialogUtil.constrain(devicePanel, deviceTypeLabel, 
                             0, 0, 
                             1, 1, 
                             GridBagConstraints.NONE, 
                             GridBagConstraints.WEST, 
                             0.0, 1.0,		// h/v grid weights
                             0, 10, 0, 0);		// i/c top, right, bottom, left

        deviceType = new TSLtdTextField(35,256);
		// Read-only, so the device type can only change through the selector's list, which keeps
		// the displayed text and the index used by listDismissedOK in step.
		deviceType.canEdit(false);

		deviceTypeButton = new Button(ResUtil.get("IDS_Browse..."));
		deviceTypeSelector = new TSTextAndButton(true,
							ResUtil.get("IDS_DeviceTypes"),
							ResUtil.get("IDS_DeviceType"));
		deviceTypeSelector.setListWidth(300);
		deviceTypeSelector.addTextField(deviceType);
		deviceTypeSelector.addButton(deviceTypeButton);

		DialogUtil.constrain(devicePanel, deviceTypeSelector, 
							 1, 0, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.WEST, 
							 1.0, 1.0,		// h/v grid weights
							 0, 10, 0, 10);	// i/c top, right, bottom, left

		deviceTypeSelector.setStrings(deviceTable);
		deviceTypeSelector.setMinVisibleRows(8);
		deviceTypeSelector.addListener(this);

		// options
		optionsPanel = new GroupPanel(ResUtil.get("IDS_Options"));
		optionsPanel.setLayout( new GridBagLayout());
		optionsPanel.setAlignLeft();

		DialogUtil.constrain(mainPanel, optionsPanel, 
							 0, 1, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.WEST, 
							 1.0, 1.0,		// h/v grid weights
							 10, 0, 0, 0);		// i/c top, right, bottom, left

		fileOptions = new TSRadioButtonGroup();
		fileOptions.dontUsePanel();

		basic = new TSRadioButton(ResUtil.get("IDS_ConfigurationTemplate:"));
		basic.addItemListener(this);
		
		// The template option starts selected, so the template selector starts enabled;
		// itemStateChanged toggles it afterwards.
		basic.setState(true);
		
		DialogUtil.constrain(optionsPanel, basic, 
							 0,0, 
							 1,1, 
							 GridBagConstraints.NONE, 
							 GridBagConstraints.WEST, 
							 0.0, 1.0,
							 0, 10, 0, 0);

		empty = new TSRadioButton(ResUtil.get("IDS_EmptyFile"));
		empty.addItemListener(this);

		DialogUtil.constrain(optionsPanel, empty, 
							 0, 1, 
							 1, 1, 
							 GridBagConstraints.NONE, 
							 GridBagConstraints.WEST, 
							 0.0, 1.0,		// h/v grid weights
							 0, 10, 0, 0);	// i/c top, right, bottom, left

		fileOptions.add(basic);
		fileOptions.add(empty);

		fileType = new TSLtdTextField(45,256);
		fileType.canEdit(false);

		fileTypeButton = new Button(ResUtil.get("IDS_Browse..."));
		// Only the template Browse button reports to actionPerformed, which warns when the current
		// device has no templates.
		fileTypeButton.addActionListener( this );
		fileTypeSelector = new TSTextAndButton(true,
							ResUtil.get("IDS_ConfigurationTemplates"),
							ResUtil.get("IDS_ConfigurationTemplate"));
		fileTypeSelector.setListWidth(400);
		fileTypeSelector.setMinVisibleRows(8);
		fileTypeSelector.addTextField(fileType);
		fileTypeSelector.addButton(fileTypeButton);
		DialogUtil.constrain(optionsPanel, fileTypeSelector, 
							 1, 0, 
							 1, 1, 
							 GridBagConstraints.HORIZONTAL, 
							 GridBagConstraints.WEST, 
							 1.0, 1.0,		// h/v grid weights
							 0, 10, 0, 10);	// i/c top, right, bottom, left

		// The first device's templates are shown at first, matching the deviceTable.setIndex(0)
		// selection below.
		fileTypeSelector.setStrings(fileTable[0]);
		
		deviceTable.setIndex(0);
		deviceType.setText(deviceTable.lookup());

		fileTable[0].setIndex(0);
		// When the first device has no template, the selector is marked customised instead, which
		// is the flag actionPerformed checks before it warns.
		if (fileTable[0].lookup() != null)
			fileType.setText(fileTable[0].lookup());
		else
			fileTypeSelector.setCustomised(true);

		fInitialized = true;
		return true;
	}

	private void createTables() 
	{
		deviceTable = new ConStringTable();
		
		// create the device types / filenames hierarchy from the resources
		String deviceTypes =  ResUtil.get("IDS_DEVICETYPES");
		// A result equal to the key itself is treated as the resource being absent, and no tables
		// are filled.
		if (!deviceTypes.equals("IDS_DEVICETYPES")) 
		{
			StringTokenizer tokDeviceTypes = new StringTokenizer (deviceTypes, ":"); 
			// fileTable gets one slot per device type token; a skipped token leaves the last
			// slot unused.
			fileTable = new ConStringTable[tokDeviceTypes.countTokens()];
			for (int i=0; i < fileTable.length; i++)
				fileTable[i] = new ConStringTable();
			
			Vector v = new Vector(tokDeviceTypes.countTokens());
			String aDeviceType;
			String fileType; 
			String fileDisplayName;
			String actualFilename;
			int count = 0;
			while (tokDeviceTypes.hasMoreTokens())	
			{
				// Each device token is itself a resource key whose value splits again on colons:
				// the first part names the device and each later part is a template entry.
				aDeviceType = ResUtil.get(tokDeviceTypes.nextToken());
				
				//
				// first check whether the LRAServer device types are available
				//
				if (!SNMJ.LRAServerAvailable() && 
			 		aDeviceType.compareTo(ResUtil.get("IDENTDEV_BRIRover")) == 0)
				{
					// LRAServer not available -- skip its device types
				}
				else
				{
					boolean doneName = false;
	
					StringTokenizer tokFileTypes = new StringTokenizer (aDeviceType, ":"); 
					while (tokFileTypes.hasMoreTokens())	
					{
						// An entry that resolves to "A:B" gives the display name ResUtil.get("A")
						// and the file path B; entries with fewer than two parts are ignored.
						fileType = ResUtil.get(tokFileTypes.nextToken());
						if (!doneName)
						{
							deviceTable.add(fileType, ResUtil.get(fileType));
							doneName = true;
						}
						else
						{
							StringTokenizer tokFileNames = new StringTokenizer (fileType, ":"); 
							if (tokFileNames.hasMoreTokens())	
							{
								fileDisplayName = ResUtil.get(tokFileNames.nextToken());
								if (tokFileNames.hasMoreTokens())	
								{
									actualFilename = tokFileNames.nextToken();
									// make sure the file actually exists
									if (new File(actualFilename).exists())
										fileTable[count].add(fileType, fileDisplayName);
								}
							}
						}
					}
					// count advances only for listed device types, so fileTable[i] belongs to
					// the i-th entry of deviceTable.
					count++;
				}		
			}
		} //end if (!deviceTypes.equals("IDS_DEVICETYPES")) 
		
	}

	////////////////////////////////////////////////////////////////////////
	// listDismissedOK called when the lists are dismissed with OK - need to update
	// everything
	//
	public void listDismissedOK()
	{
		int	index;

		index = deviceTypeSelector.getIndex();
		// Rejects index -1, meaning no selection, and any index past the template tables.
		if (index >= 0 && index < fileTable.length)
		{
			// With no templates the text is cleared, so checkControls refuses OK until a device
			// with templates is chosen.
			if (fileTable[index].size() == 0)
			{
				fileTypeSelector.setCustomised(true);
				fileType.setText("");
			}
			else
			{
				fileTypeSelector.setCustomised(false);
				fileTypeSelector.setStrings(fileTable[index]);
				// setStrings swaps in this device's list, and the first template's display name
				// becomes the default text.
				fileType.setText(fileTable[index].elementAt(0).map());
			}	
		}
	}

	////////////////////////////////////////////////////////////////////////
	// listDismissedCancel called when the lists are dismissed with Cancel - null op
	//
	public void listDismissedCancel()
	{}

	////////////////////////////////////////////////////////////////////////
	// getTemplateFilename returns the empty filename, or the template filename,
	// based on the users selection
	//
	private String getTemplateFilename()
	{
		int	indexDevice;
		int indexFile;

		indexDevice = deviceTypeSelector.getIndex();
		if (indexDevice >= 0 && indexDevice < fileTable.length)
		{
			indexFile = fileTypeSelector.getIndex();
			// The empty-file option still reads the device's first template; OKClicked later keeps
			// only its DeviceTypeInfo section.
			if (empty.isTrue())
				indexFile = 0;
			if (indexFile >= 0)
			{
				fileTable[indexDevice].setIndex(indexFile);
				
				// The stored key is resolved again and split on colons; at most two tokens are
				// read and the last one wins. For "name:path" the count goes from 2 to 1 to 0 and
				// filename ends as "path"; with a single token, that token is used.
				String key = ResUtil.get(fileTable[indexDevice].getKey());
				
				StringTokenizer tok = new StringTokenizer(key,":");
				int count = 2;
				while (tok.hasMoreTokens() && count-- > 0)
					filename = tok.nextToken();
				
				return filename;
			}
		}
		return null;
	}

	////////////////////////////////////////////////////////////////////////
	// checkControls the OK button was pressed - need to check that the item
	// is suitable. If not, generate an error message
	//
	public boolean checkControls()
	{
		try
		{
			// This check also applies when the empty-file option is chosen, because that path
			// still needs a template.
			if (fileType.getText().equals(""))
				throw new UserException("IDS_TemplateCannotBeEmpty", fileType);
		}
		catch (UserException e)
		{
			DialogUtil.messageBox(e);
			return false;
		}
		return true;
	}

	////////////////////////////////////////////////////////////////////////
	// OKClicked() the OK button was pressed - need to perform the required action
	//
	public boolean OKClicked()
	{
		String	fileTypeName;
		
		fileTypeName = getTemplateFilename();
		
		if (fileTypeName != null)
		{
			// display the save as dialog
			Frame frame = DialogUtil.getFrame(this);
			// The save dialog is modal, so getFile and getDirectory below hold the user's answer,
			// and getFile is null if the dialog was cancelled.
			FileDialog d = new FileDialog(frame, ResUtil.get("IDS_NewFileSaveAs"), FileDialog.SAVE);
			d.setFile("*.*");
			d.setVisible(true);
			filename = d.getFile();
			// Recorded before the extension check, so getFileName returns the name exactly as the
			// user typed it.
			filenameEntered = filename;
			String dir = d.getDirectory();
			dirEntered = dir;
	
			if (filename != null)
			{
				if (filename.equals(""))
				{
					MessageBox.DoModal(this,
                        			   ResUtil.get("IDS_NoFileName"),
                					   ResUtil.get("IDS_Error"),
                    				   8193);
					return false;
				}
				else
				{
					// make sure the filename has an extension
					filename = ConfigFileHelper.checkFileName(dir+filename, ConfigFileHelper.getDefaultFileAndUserExtension());
					try
					{
						ConfigFile	configFile;
	
						configFile = new ConfigFile();
						// fileTypeName is the template path that getTemplateFilename resolved.
						configFile.readFile(fileTypeName);
	
						// if we want the empty template, reparse from the
						// DeviceTypeInfo section only
						if (empty.isTrue())
						{
							// Reparsing replaces the whole content with that one section, which is
							// what makes the output an empty file for this device.
							configFile.parse(configFile.getSectionAsByte("DeviceTypeInfo"));
						}
						// A failure while reading, parsing or writing lands in the catch below,
						// which shows the permissions message and returns false.
						configFile.writeFile(filename);
					} 
					catch (Exception e)
					{
						MessageBox.DoModal(this,
											ResUtil.get("IDS_SaveFailedCheckPermissions"),
											ResUtil.get("IDS_Error"),
											8193);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}
	
	////////////////////////////////////////////////////////////////////////
	// getFileDevice OK was pressed - need to return the device
	//
	IPFileDevice getFileDevice()
	{
		// filename is null after a cancelled save dialog; otherwise it holds the last path stored
		// by OKClicked.
		if (filename != null)
			return new IPFileDevice(filename);
		return null;
	}
	////////////////////////////////////////////////////////////////////////
	// itemStateChanged the checkbox changed state - if empty is set, disable the
	// list, else enable it
	//
	public void itemStateChanged(JCItemEvent evt) 
	{
		// Both radio buttons report here; choosing empty disables the template selector because an
		// empty file takes no template choice.
		if (evt.getSource() == empty)
			fileTypeSelector.setEnabled(false);
		else if (evt.getSource() == basic)
			fileTypeSelector.setEnabled(true);
	}

	/**
	 * removes the LRAServer from the device type selection
	 *
	 */
	public void removeLRAServer()
	{
		boolean done=false;
		// Only the first device whose key equals the resolved IDS_BRIRover6.2 resource is removed.
		for(int i=0; i < deviceTable.size() && !done; i++)
			if(deviceTable.elementAt(i).key().compareTo(ResUtil.get("IDS_BRIRover6.2"))==0)
			{
				deviceTable.remove(deviceTable.elementAt(i).key());
				// fileTable is shifted left from the removed position so that fileTable[i] still
				// belongs to the i-th device; the final slot keeps its old reference.
				for(int j=i; j < fileTable.length-1; j++)
					fileTable[j] = fileTable[j+1];
				i--;
				done=true;
			}
	}
	
	public void actionPerformed(ActionEvent evt)
	{
		try
		{
			// The customised flag is set by CreateControls or listDismissedOK when the selected
			// device has no templates, so Browse shows a message instead of an empty list.
			if (evt.getSource() == fileTypeButton && fileTypeSelector.getCustomised())
				throw new UserException("IDS_NoTemplatesAvailable", fileType);
		}
		catch (UserException e)
		{
			DialogUtil.messageBox(e);
		}
	}
	
	//returns user entered filename
	public String getFileName()
	{
		// Returns the name as the user typed it, without the extension that OKClicked adds to the
		// saved file.
		return filenameEntered;
	}
	
	//returns directory entered by user
	public String getDirectory()
	{
		return dirEntered;
	}
}
