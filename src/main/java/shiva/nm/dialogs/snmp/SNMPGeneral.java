/*
 * Edits the system name, location and contact in a device's SNMP configuration. CreateControls
 * lays out three labelled text fields. InitialiseControls fetches SNMPConf from the device, keeps
 * its sysName, sysLocation and sysContact values, and loads them into the fields. OKClicked writes
 * the field text back into those same held objects instead of calling set on the config, so
 * InitialiseControls must have run first. With no SNMPConf, allNull is set, the fields are greyed
 * and OKClicked does nothing.
 */
package shiva.nm.dialogs.snmp;

import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;

import joltz.GroupPanel;

import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.ConString;

public class SNMPGeneral extends DialogPanel implements DialogClient {
	
	/**
	 * fInitialized guards CreateControls against a second build. allNull marks a device without
	 * SNMPConf.
	 */
	boolean fInitialized = false, allNull = false;
	static ErrorList errorList;

	Device dev;
	SNMPConf snmpConf;
	
	/**
	 * These are held from InitialiseControls until OKClicked, which writes into them.
	 */
	ConString snmpConfsysName;
	ConString snmpConfsysLocation;
	ConString snmpConfsysContact;

	PicturePanel picturePanel;
	Image bigImage;

	MyPanel generalPanel;
	
	GroupPanel sysNamePanel;
	GrayLabel labelname;
	GrayLabel labellocation;
	GrayLabel labelcontact;
	TSLtdTextField name;
	TSLtdTextField location;
	TSLtdTextField contact;

	public SNMPGeneral(Device d)  {
		
		dev = d;
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_SNMP32")));

	}

	public boolean CreateControls() {
		// A second call keeps the existing controls and returns false.
		if (fInitialized) {
			return (false);
		}

		setLayout(new GridBagLayout());
		setHelpID("IDH_SNMPGeneral");

		picturePanel = new PicturePanel(bigImage,	StringTable.get("IDS_GeneralTabBlurb"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			1.0, 0.0, 10, 10, 20, 10);
			
		generalPanel = new MyPanel();
		generalPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, generalPanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH,
			1.0, 1.0, 0, 10, 10, 10);
			
		sysNamePanel = new GroupPanel(StringTable.get("IDS_General"));
		sysNamePanel.setAlignLeft();
		sysNamePanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(generalPanel, sysNamePanel, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
			1.0, 1.0, 0, 0, 10, 0);	
		
		labelname = new GrayLabel(StringTable.get("IDS_SNMP_Name:"));
		DialogUtil.constrain(sysNamePanel, labelname, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 0, 0);	
		name = new TSLtdTextField(32, 256);
		DialogUtil.constrain(sysNamePanel, name, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 0, 0);	
			
		labellocation = new GrayLabel(StringTable.get("IDS_Location"));
		DialogUtil.constrain(sysNamePanel, labellocation, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 10, 0, 0);	
		location = new TSLtdTextField(32, 256);
		DialogUtil.constrain(sysNamePanel, location, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 0, 0);	
			
		labelcontact = new GrayLabel(StringTable.get("IDS_Contact"));
		DialogUtil.constrain(sysNamePanel, labelcontact, 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 10, 0, 0);	
		contact = new TSLtdTextField(32, 256);
		DialogUtil.constrain(sysNamePanel, contact, 1, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 0, 0);	
		fInitialized = true;

		return (true);

	}  // CreateControls
	
	public boolean InitialiseControls() {
		snmpConf = (SNMPConf) dev.get("SNMPConf");
		// Without a config there is nothing to load, so the fields are greyed and the held values
		// stay null.
		if (snmpConf == null) {
			allNull = true;
			greyAll();
			return true;
		}
	
		snmpConfsysName = (ConString) ((ClientObject) snmpConf).get("sysName");
		snmpConfsysLocation = (ConString) ((ClientObject) snmpConf).get("sysLocation");
		snmpConfsysContact = (ConString) ((ClientObject) snmpConf).get("sysContact");
		
		DialogUtil.setValue(snmpConfsysName, name);	
		DialogUtil.setValue(snmpConfsysLocation, location);
		DialogUtil.setValue(snmpConfsysContact, contact);	
		return (true);

	}  // InitialiseControls
	
	/**
	 * No field is validated; both paths return true.
	 */
	public boolean checkControls() {
		if (allNull)
			return (true);		
		return (true);
	}
	
	public boolean OKClicked() {
		if (allNull)
			return (true);
			
		// getValue is handed the same ConString objects taken from snmpConf in InitialiseControls.
		// The field text goes into those objects, and no set call follows.
		DialogUtil.getValue(snmpConfsysName, name);	
		DialogUtil.getValue(snmpConfsysLocation, location);
		DialogUtil.getValue(snmpConfsysContact, contact);		
		return true;
	}
	
	public void dialogDismissed(Dialog d) {
	}
	
	/**
	 * Disables only the labels and fields; generalPanel and sysNamePanel stay enabled.
	 */
	public void greyAll() {
		labelname.setEnabled(false);
		name.setEnabled(false);
		location.setEnabled(false);
		labellocation.setEnabled(false);
		contact.setEnabled(false);
		labelcontact.setEnabled(false);
	}
	
}
