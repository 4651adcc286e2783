/*
 * A wizard page that chooses Mu-Law or A-Law signal encoding for a 56K digital modem and stores
 * the matching init strings in the device's first phone group. The constructor reads device info
 * to decide whether the device is the BRI rover type, which selects the attribute names used
 * (InitString/AnswerInit or their 56K-suffixed forms), and loads modem definitions from an ini
 * file. CreateControls builds the two radio buttons; InitializeControls reads the phone group
 * list, takes its first group and preselects a button from the existing init strings. Clicking a
 * button looks up the matching modem definition; getChanges copies its strings into the group and
 * commitChanges writes the group list to the device.
 */
package shiva.nm.d56.assistant.dialogs;

import com.pelberel.nm.core.ModemFile;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Panel;

import joltz.GroupPanel;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.assistant.AssistantSelection;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

public class Set56KModemPanel
extends	D56AssistantPanel
implements JCItemListener
{
// externally created members (passed into constructor)
	Device dev;

// members
	PhoneGroup wizard_group;
	/**
	 * Phone group list read from the device; only its first element is edited, but the whole list
	 * is written on commit.
	 */
	PhoneGroupList groupList;
	/**
	 * Init strings read from the group only to preselect the encoding.
	 */
	ConString pgModemName56K, pgInitString56K, pgAnswerInit56K;
	ConStringTable pgRate56K, pgFlow56K;
	boolean fInitialized;						// Controls single initialization attempt.
	boolean wasHereBefore = false;
	/**
	 * Set for the BRI rover device type; switches which group attributes are read and written.
	 */
	boolean bBRIRoverDevice = false;
	Image bigImage;
	/**
	 * Modem definitions from the ini file; null if reading failed, which makes InitializeControls
	 * return false.
	 */
	ModemFile modemFile;

// UI members
	Panel mainPanel;
		WrappingLabel m_Prompt;
		GroupPanel signalEncodingPanel;
			TSRadioButtonGroup signalEncoding;
				TSRadioButton muLaw, aLaw;
		WrappingLabel m_description1, m_description2;	// Mu-Law/A-Law Description

// Miscellaneous members
	DefaultModem modem56K;
	String	szRealModemName;					// The real name of the digital modem card installed.

// Constructor accepting a device
	public Set56KModemPanel(Device device)
	{
		super(device);
		dev = device;
		fInitialized = false;
		// The flag is set before any controls exist because InitializeControls and getChanges
		// branch on it.
		setBRIRoverDeviceFlag(dev);
		modemFile = InitializeModemFile();
	}
	
	public void setBRIRoverDeviceFlag(Device device)
	{
		DeviceInfo deviceInfo;
		// Device info is refreshed from the device before its type is read.
		if ((deviceInfo = (DeviceInfo) device.get("DeviceInfo")) != null)
		{
			((StatsObject) deviceInfo).readDevice();
		}
		ConLong deviceType;
		// Missing device info or a missing DeviceType both leave the flag false.
		if (deviceInfo != null && (deviceType = (ConLong) deviceInfo.get("DeviceType")) != null)
		{
			long type = deviceType.getValue();

			switch ((int) type)
			{
				case 0x22:	// device type 34 is a BRI rover device
					bBRIRoverDevice = true;
					break;
				default:
					bBRIRoverDevice = false;
					break;
			}
		}
		else bBRIRoverDevice = false;
	}


// Initialize controls
	public boolean InitializeControls()
	{
		// get the first phone group
		if ((groupList = (PhoneGroupList) dev.get("PhoneGroupList")) != null)
		{
			// Reads from the device only when getStatus reports false.
			if (!((ConfigObject) groupList).getStatus())
				groupList.readDevice();
			// An empty list leaves no group to edit, so the method ends up returning false.
			if (groupList.size() != 0)
			{
				wizard_group = (PhoneGroup)groupList.elementAt(0);

				// Without modem definitions no encoding could be applied.
				if (modemFile == null)
					return false;
				else
				{
					if (!bBRIRoverDevice)
					{
						pgInitString56K = (ConString)wizard_group.get("InitString56K");
						pgAnswerInit56K = (ConString)wizard_group.get("AnswerInit56K");
					}
					else
					{
						// Rover devices keep their init strings under the plain names.
						pgInitString56K = (ConString)wizard_group.get("InitString");
						pgAnswerInit56K = (ConString)wizard_group.get("AnswerInit");
					}
					// "+MS=,,,,1" in either init string selects A-Law, otherwise Mu-Law
					if ((pgInitString56K.toString().indexOf("+MS=,,,,1") == -1) && (pgAnswerInit56K.toString().indexOf("+MS=,,,,1") == -1))
						muLaw.setState(true);
					else 
						aLaw.setState(true);
					return true;	// controls initialized successfully
				}
			}
		}
		// Reached when the list is missing or empty.
		return false;
	}

	public AssistantSelection getSelection()
	{
		D56AssistantSelection sel = null;		// Default return value
		// checkChanges always returns true, so a selection is always built.
		if (checkChanges()) {
			getChanges();
			sel = new D56AssistantSelection("");
		}
		return sel;
	}

	public boolean checkChanges()
	{
		// No validation is done; either encoding is acceptable.
		boolean retVal = true;
		return retVal;
	}

	public boolean commitChanges()
	{
		// checkChanges() is not consulted; this always returns true.
		getChanges();
		((ConfigObject)groupList).writeDevice();

		return true;
	}

	/**
	 * modem56K is assigned only in itemStateChanged, so without a button event the group is left
	 * unchanged.
	 */
	public void getChanges()
	{
		// write Wizard's modified values to the PhoneGroup
		if (modem56K != null)
		{
			if (!bBRIRoverDevice)
			{
				// The definition's 56K-named strings are copied under the names this device type
				// uses.
				wizard_group.set("InitString56K",(ConString)modem56K.get("InitString56K"));
				wizard_group.set("AnswerInit56K",(ConString)modem56K.get("AnswerInit56K"));
			}
			else
			{
				// Same strings, stored under the plain names used by rover devices.
				wizard_group.set("InitString",(ConString)modem56K.get("InitString56K"));
				wizard_group.set("AnswerInit",(ConString)modem56K.get("AnswerInit56K"));
			}
		}
	}

	public boolean CreateControls()
	{
		// The superclass setup runs on every call; only the panel detail is guarded by the flag.
		super.CreateControls(); // Call superclass to perform common initialization.

		if (fInitialized) {
		return false;
		}

		createPanelDetail();
		setPicture(shiva.nm.dialogs.utils.DialogUtil.getImageResource("IDR_PG_IMAGE"));

		return true;
	}

	private void createPanelDetail()
	{
			mainPanel = super.getMainPanel();
			mainPanel.setLayout(new GridBagLayout());

			// The card name from the manager fills the prompt; a fixed default name is used when
			// there is no manager or it reports none.
			if (m_manager == null || ((szRealModemName = ((D56AssistantManager)m_manager).getRealModemName()) == null))
			{
				szRealModemName = "Shiva Digital Modem Card (DMC) 56K-12";
			}

			m_Prompt = new WrappingLabel(StringTable.get("IDS_SELECT_DMC56K_SIGNALING_PROMPT", szRealModemName));
			DialogUtil.constrain( mainPanel, m_Prompt, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.2, 0, 5, 5, 5);

			signalEncodingPanel = new GroupPanel(StringTable.get("IDS_SELECT_DMC56K_SIGNALING"));
			signalEncodingPanel.setAlignLeft();
			signalEncodingPanel.setLayout(new GridBagLayout());
			DialogUtil.constrain(mainPanel, signalEncodingPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 
							1.0, 0.1, 0, 5, 5, 5);

				signalEncoding = new TSRadioButtonGroup();
				signalEncoding.dontUsePanel();

				muLaw = new TSRadioButton(StringTable.get("IDS_SELECT_DMC56K_MULAW"));
				// Both buttons report to itemStateChanged, which picks the matching modem
				// definition.
				muLaw.addItemListener(this);
				DialogUtil.constrain(signalEncodingPanel, muLaw, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 
						  1.0, 0.0, 0, 5, 5, 5);
				aLaw = new TSRadioButton(StringTable.get("IDS_SELECT_DMC56K_ALAW"));
				aLaw.addItemListener(this);
				DialogUtil.constrain(signalEncodingPanel, aLaw, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.WEST, 
						  1.0, 0.0, 5, 5, 5, 5);

				signalEncoding.add(muLaw);
				signalEncoding.add(aLaw);

			m_description1 = new WrappingLabel(StringTable.get("IDS_SELECT_DMC56K_SIGNALING_DESCR1"));
			DialogUtil.constrain( mainPanel, m_description1, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 0.1, 5, 5, 0, 5);
			m_description2 = new WrappingLabel(StringTable.get("IDS_SELECT_DMC56K_SIGNALING_DESCR2"));
			DialogUtil.constrain( mainPanel, m_description2, 0, 3, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 5, 5, 5);

			// Filler panel
			Panel dummy = new Panel();
			// Sits in row 4 and takes a share of the spare vertical space below the descriptions.
			DialogUtil.constrain( mainPanel, dummy, 0, 4, 1, 0, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 0.0, 1.0, 5, 0, 5, 0);
	}

// JCItemListener:

	public void itemStateChanged( JCItemEvent e)
	{
		// Compared by identity with the two buttons; any other source leaves modem56K unchanged.
		if (e.getSource() == muLaw)
		{
			modem56K = modemFile.getModemByName("Shiva Digital Modem Card 56K-12 (Mu-Law)");
		}
		else if (e.getSource() == aLaw)
		{
			modem56K = modemFile.getModemByName("Shiva Digital Modem Card 56K-12 (A-Law)");
		}
	}
	
	/**
	 * Returns null if the ini file cannot be read, after printing the error.
	 */
	public ModemFile InitializeModemFile()
	{
		ModemFile dmcModemFile = new ModemFile();
		String fileToUse = new String("dmcards.ini");
		if (fileToUse == null)
			dmcModemFile = null;
		else
		{
			// Any exception while reading discards the partly filled object.
			try { dmcModemFile.readFile(fileToUse);
			} catch (Exception e)
			{
				System.out.println("Error: " + e.getMessage());
				e.printStackTrace();
				dmcModemFile = null;
			}
		}
		return dmcModemFile;
	} 
	
	/**
	 * Drops references so the page and its controls can be collected; later calls to the other
	 * methods would dereference null fields.
	 */
	public void cleanup()
	{
		// Pointers passed into the constructor:
		dev = null;
		// Pointers retrieved internally:
		wizard_group = null;
		groupList = null;
		pgModemName56K = null;
		pgInitString56K = null;
		pgAnswerInit56K = null;
		pgRate56K = null;
		pgFlow56K = null;
		bigImage = null;
		// internally created members:
		modemFile = null;
		mainPanel = null;
		m_Prompt = null;
		signalEncodingPanel = null;
		signalEncoding = null;
		muLaw = null;
		aLaw = null;
		m_description1 = null;
		m_description2 = null;
	}

}
