/*
 * Moves a serial port's settings between its configuration object and the controls of an
 * LRSerialTab. getValues looks up each named property on the Serial and keeps it in a field, and
 * it must run first because every later method uses those fields. setDialogValues copies the
 * fields into the controls and getDialogValues reads the controls back into the same fields.
 * setDefaultValues replaces the answer, init string, speed and flow control controls with the
 * defaults of the modem now chosen, taken from the modem file.
 */
package shiva.nm.dialogs.cards.ports;

import com.pelberel.nm.core.ModemFile;
import com.pelberel.nm.util.FileUtil;

import jclass.bwt.JCTextComponent;
import shiva.nm.clientconfig.DefaultModem;
import shiva.nm.clientconfig.Serial;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

class SerialPortGeneralProperties {

	ConString modemName;
	ConString portName;
	ConString phoneNumber;
	ConString dialPrefix;
	ConString answerInit;
	ConString initString;
	Bool enabled;
	ConStringTable flowControl;
	ConStringTable rate;
	Bool araV1;

	/**
	 * Owning tab; its sub-panels supply every control that is read or written here.
	 */
	LRSerialTab tab;

	public SerialPortGeneralProperties(LRSerialTab tab) {
		this.tab = tab;
	}

	/**
	 * Each field holds whatever object get returns for its key, so calling this again rebinds all
	 * ten fields to the given serial.
	 */
	public void getValues(Serial serial) {
		portName = (ConString) ((ClientObject) serial).get("Name");
		modemName = (ConString) ((ClientObject) serial).get("ModemName");
		phoneNumber = (ConString) ((ClientObject) serial).get("PhoneNumber");
		dialPrefix = (ConString) ((ClientObject) serial).get("DialPrefix");
		answerInit = (ConString) ((ClientObject) serial).get("AnswerInit");
		initString = (ConString) ((ClientObject) serial).get("InitString");
		flowControl = (ConStringTable) ((ClientObject) serial).get("Flow");
		rate = (ConStringTable) ((ClientObject) serial).get("Rate");
		enabled = (Bool) ((ClientObject) serial).get("Enabled");
		araV1 = (Bool) ((ClientObject) serial).get("ARA");
	}

	/**
	 * araV1 has no control here; it changes only through setDefaultValues.
	 */
	public void setDialogValues() {
		DialogUtil.setValue(portName, tab.m_namePrefixPanel.m_portNameField);
		DialogUtil.setValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);
		DialogUtil.setValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
		DialogUtil.setValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
		DialogUtil.setValue(answerInit, tab.m_answerInitPanel.m_fieldAnswer);
		DialogUtil.setValue(initString, tab.m_answerInitPanel.m_fieldString);
		DialogUtil.setValue(rate, tab.m_UARTSettingsPanel.m_speedChoice);
		DialogUtil.setValue(flowControl, tab.m_UARTSettingsPanel.m_flowControlChoice);
		DialogUtil.setValue(enabled, tab.m_checkBoxPanel);
	}

	/**
	 * Reads the same nine controls in the same order as setDialogValues, so the two stay symmetric
	 * when a property is added.
	 */
	public void getDialogValues() {
		DialogUtil.getValue(portName, tab.m_namePrefixPanel.m_portNameField);
		DialogUtil.getValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);
		DialogUtil.getValue(phoneNumber, tab.m_namePrefixPanel.m_phoneNumberField);
		DialogUtil.getValue(dialPrefix, tab.m_namePrefixPanel.m_dialPrefixField);
		DialogUtil.getValue(answerInit, tab.m_answerInitPanel.m_fieldAnswer);
		DialogUtil.getValue(initString, tab.m_answerInitPanel.m_fieldString);
		DialogUtil.getValue(rate, tab.m_UARTSettingsPanel.m_speedChoice);
		DialogUtil.getValue(flowControl, tab.m_UARTSettingsPanel.m_flowControlChoice);
		DialogUtil.getValue(enabled, tab.m_checkBoxPanel);
	}

	/**
	 * Fills the answer, init string, speed and flow control fields with the
	 * default values of the modem chosen in the dialog.
	 * 
	 * <p>
	 * Gets the modem name from the dialog and loads the modem file. After
	 * that, it finds the required modem entry in the modem list and sets the
	 * properties.
	 * 
	 */
	public void setDefaultValues() {
		DefaultModem modem;

		// ignore while the modem choice is in its tristate (mixed) state
		if (tab.m_namePrefixPanel.m_modemNameChoice.isTristate()) {
			return;
		}

		// get modem name from combobox
		DialogUtil.getValue(modemName, tab.m_namePrefixPanel.m_modemNameChoice);

		// load modem list
		ModemFile modemFile = FileUtil.getModemFile();

		// processing
		if (modemFile != null) {
			// A null modem file skips everything and leaves the controls as they were.
			modem = modemFile.getModemByName(modemName.getValue());
			if (modem == null) {
				// An unknown modem name leaves the four controls and araV1 untouched.
				return;
			}

			// set info, anyway
			DialogUtil.setValue((ConString) ((ClientObject) modem).get("AnswerInit"),
					tab.m_answerInitPanel.m_fieldAnswer);
			((JCTextComponent) tab.m_answerInitPanel.m_fieldAnswer).setCaretPosition(0);
			DialogUtil.setValue((ConString) ((ClientObject) modem).get("InitString"),
					tab.m_answerInitPanel.m_fieldString);
			((JCTextComponent) tab.m_answerInitPanel.m_fieldString).setCaretPosition(0);
			DialogUtil.setValue((ConStringTable) ((ClientObject) modem).get("BPSRate"),
					tab.m_UARTSettingsPanel.m_speedChoice);
			DialogUtil.setValue((ConStringTable) ((ClientObject) modem).get("FlowControl"),
					tab.m_UARTSettingsPanel.m_flowControlChoice);
			// Written straight into the property object rather than a control, so getValues must
			// have run first.
			araV1.setValue(((Bool) ((ClientObject) modem).get("ARAv1")).isTrue());
		}
	}
}
