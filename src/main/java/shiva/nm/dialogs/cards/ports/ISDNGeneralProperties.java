/*
 * Moves one serial line's settings between its configuration values and the controls of an
 * ISDNTab. getValues must be called first to pick up the line's value objects by key;
 * setDialogValues then fills the tab's controls, and getDialogValues writes the controls back into
 * those same objects. The tab's controls must already be created, since their fields are read
 * directly. The "Sync" flag is shown through a separate port mode table, and the optional transfer
 * capability through a 64K checkbox.
 */
package shiva.nm.dialogs.cards.ports;

import shiva.nm.clientconfig.Serial;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConDiscretInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.PortMode;

public class ISDNGeneralProperties {
	ConString portName;
	ConString phoneNumber;
	ConString dialPrefix;
	Bool sync;
	/**
	 * Not read from the line: a local table that translates between the Sync flag and the index of
	 * the mode choice.
	 */
	ConStringTable portMode = new PortMode();
	ConStringTable switchType;
	ConStringTable rateAdaptation;
	ConString spid;
	ConDiscretInt portSpeed;
	ConStringTable transferCap;
	Bool enabled;
	ISDNTab tab;
public ISDNGeneralProperties(ISDNTab tab) {
	this.tab = tab;
}
/**
 * Keeps the objects that serial.get returns for each key; a later getDialogValues writes into
 * these same objects.
 */
public void getValues(Serial serial) {

	portName = (ConString)serial.get("Name");
	phoneNumber = (ConString)serial.get("PhoneNumber");
	dialPrefix = (ConString)serial.get("DialPrefix");
	sync = (Bool)serial.get("Sync");
	switchType = (ConStringTable)serial.get("SwitchType");
	rateAdaptation = (ConStringTable)serial.get("ISDNRateAdaption");
	spid = (ConString)serial.get("SPID");
	portSpeed = (ConDiscretInt)serial.get("Speed");
	transferCap = (ConStringTable)serial.get("ISDNTransferCap");
	enabled = (Bool)serial.get("Enabled");
	
}
public void setDialogValues() {

	DialogUtil.setValue(portName, tab.m_namePrefixPanel.m_portNameField);
	DialogUtil.setValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
	DialogUtil.setValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
	// A tristate Sync (mixed values) makes the mode choice tristate; otherwise its index follows
	// the Sync value.
	if (sync.isTristate())
	{
		portMode.setTristate(true);
	}
	else
	{
		portMode.setIndex(sync.getValue());
	}
	DialogUtil.setValue(portMode, tab.m_ISDNBriSettingsPanel.m_modeChoice);
	DialogUtil.setValue(switchType, tab.m_ISDNBriSettingsPanel.m_switchChoice);
	DialogUtil.setValue(rateAdaptation, tab.m_ISDNBriSettingsPanel.m_rateAdaptationChoice);
	DialogUtil.setValue(spid, tab.m_ISDNBriSettingsPanel.m_spidField);
	DialogUtil.setValue(portSpeed, tab.m_ISDNBriSettingsPanel.m_speedChoice);
	// The 64K checkbox is usable only when the line has an "ISDNTransferCap" value.
	tab.m_ISDNBriSettingsPanel.m_64KCheckbox.setEnabled(transferCap != null);
	if (transferCap == null) tab.m_ISDNBriSettingsPanel.m_64KCheckbox.setEnabled(false);
	else if (transferCap.isTristate()) tab.m_ISDNBriSettingsPanel.m_64KCheckbox.setTristate();
	else
	{
		// Checked for "UDI"; any other value leaves it cleared.
		tab.m_ISDNBriSettingsPanel.m_64KCheckbox.setState(transferCap.index().equals("UDI"));
	}
	DialogUtil.setValue(enabled, tab.m_checkBoxPanel);
	
}
public void getDialogValues() {
	
	DialogUtil.getValue(portName, tab.m_namePrefixPanel.m_portNameField);
	DialogUtil.getValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
	DialogUtil.getValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
	DialogUtil.getValue(portMode, tab.m_ISDNBriSettingsPanel.m_modeChoice);
	// A mode choice left tristate keeps Sync tristate instead of forcing one value on all lines.
	if (portMode.isTristate())
	{
		sync.setTristate(true);
	}
	else
	{
		sync.setValue(portMode.getIndex());
	}
	DialogUtil.getValue(switchType, tab.m_ISDNBriSettingsPanel.m_switchChoice);
	DialogUtil.getValue(rateAdaptation, tab.m_ISDNBriSettingsPanel.m_rateAdaptationChoice);
	DialogUtil.getValue(spid, tab.m_ISDNBriSettingsPanel.m_spidField);
	DialogUtil.getValue(portSpeed, tab.m_ISDNBriSettingsPanel.m_speedChoice);
	
	// With no transfer capability nothing is written; a tristate checkbox also writes nothing, a
	// checked one writes "UDI" and a cleared one writes "RDI".
	if (transferCap != null)
	{
		if(tab.m_ISDNBriSettingsPanel.m_64KCheckbox.isTristate()) 
		{
			// do not set value
		}
		else if(tab.m_ISDNBriSettingsPanel.m_64KCheckbox.isTrue()) 
		{
			transferCap.setValue("UDI");
		}
		else
		{
			transferCap.setValue("RDI");
		}
	}
	DialogUtil.getValue(enabled, tab.m_checkBoxPanel);
}
}// end of ISDNGeneralProperties class
