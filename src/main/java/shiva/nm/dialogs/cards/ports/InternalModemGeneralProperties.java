/*
 * Moves one serial line's internal modem settings between its configuration values and the
 * controls of an InternalTab, using the same getValues, setDialogValues and getDialogValues order
 * as the other port property classes. setDefaultValues also fills the answer and init strings from
 * the modem file entry for the modem chosen, and copies that entry's ARA flag into the line.
 * getValues must run before any of the other methods so their fields are not null.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.core.ModemFile;
import com.pelberel.nm.util.FileUtil;

import jclass.bwt.JCTextComponent;
import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.Serial;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;

public class InternalModemGeneralProperties {
	ConString modemName;
	ConString portName;
	ConString phoneNumber;
	ConString dialPrefix;
	ConString answerInit;
	ConString initString;
	Bool enabled;
	/**
	 * Has no control on the tab; only setDefaultValues changes it.
	 */
	Bool araV1;
	InternalTab tab;
public InternalModemGeneralProperties(InternalTab tab) {
	this.tab = tab;
}
public void getValues(Serial serial) {

	portName = (ConString)serial.get("Name");
	modemName = (ConString)serial.get("ModemName");
	phoneNumber = (ConString)serial.get("PhoneNumber");
	dialPrefix = (ConString)serial.get("DialPrefix");
	answerInit = (ConString)serial.get("AnswerInit");
	initString = (ConString)serial.get("InitString");
	enabled = (Bool)serial.get("Enabled");
	araV1 = (Bool)serial.get("ARA");
}
public void setDialogValues() {

	DialogUtil.setValue(portName, tab.m_namePrefixPanel.m_portNameField);
	DialogUtil.setValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);
	DialogUtil.setValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
	DialogUtil.setValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
	DialogUtil.setValue(answerInit, tab.m_answerInitPanel.m_fieldAnswer);
	DialogUtil.setValue(initString, tab.m_answerInitPanel.m_fieldString);
	DialogUtil.setValue(enabled, tab.m_checkBoxPanel);

}
public void getDialogValues() {

	DialogUtil.getValue(portName, tab.m_namePrefixPanel.m_portNameField);
	DialogUtil.getValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);
	DialogUtil.getValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
	DialogUtil.getValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
	DialogUtil.getValue(answerInit, tab.m_answerInitPanel.m_fieldAnswer);
	DialogUtil.getValue(initString, tab.m_answerInitPanel.m_fieldString);
	DialogUtil.getValue(enabled, tab.m_checkBoxPanel);
		
}
public void setDefaultValues() {

	// No defaults while the modem choice is tristate
	if (tab.m_namePrefixPanel.m_modemNameChoice.isTristate()) return;

	// Writes the chosen modem name into the line's ModemName value before it is looked up.
	DialogUtil.getValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);
	ModemFile mf = FileUtil.getModemFile();	
	// Without a modem file, or a modem of that name in it, the fields keep their values.
	if (mf != null) {
		DefaultModem mj = mf.getModemByName(modemName.getValue());
		if (mj == null) return;
		// Each default string is put in its field and the caret moved to position 0, so the field
		// shows the start of the string.
		DialogUtil.setValue((ConString)mj.get("AnswerInit"),tab.m_answerInitPanel.m_fieldAnswer);
		((JCTextComponent)tab.m_answerInitPanel.m_fieldAnswer).setCaretPosition(0);
		DialogUtil.setValue((ConString)mj.get("InitString"),tab.m_answerInitPanel.m_fieldString);
		((JCTextComponent)tab.m_answerInitPanel.m_fieldString).setCaretPosition(0);
		// The line's ARA flag takes the modem entry's "ARAv1" value, which is expected to be a
		// Bool.
		araV1.setValue(((Bool)mj.get("ARAv1")).isTrue());
	}
}
}// end of InternalModemGeneralProperties class
