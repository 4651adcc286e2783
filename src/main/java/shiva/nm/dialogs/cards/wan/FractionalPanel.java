/*
 * Group panel with a label and a digit-limited text field for the "DS0List" string of a WAN
 * interface. CreateControls must run before setValues or getValues, because until then the field
 * and label are null. setValues fills the field and gives the label and panel as components to
 * repaint. getValues writes the field text back into the property and checks it, and when the
 * check fails it shows a message box and returns false.
 */
package shiva.nm.dialogs.cards.wan;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

public class FractionalPanel extends GroupPanel {
	private TSLtdTextField frac_RangeText;
	private GrayLabel label;
	private boolean initialised = false;

	public FractionalPanel(String title) {
		super(title);
	}

	/**
	 * Guarded by initialised, so repeat calls add nothing; it always returns true.
	 */
	public boolean CreateControls() {
		if (initialised) {
			return true;
		}
		initialised = true;
		this.setLayout(new GridBagLayout());
		label = new GrayLabel(ResUtil.get("IDS_FracLabel"));
		DialogUtil.constrain(this, label, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 1.0, 10, 10, 10, 0);
		frac_RangeText = new TSLtdTextField(15, 15, LtdTextField.PHONE_DIGITS, true);
		DialogUtil.constrain(this, frac_RangeText, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1, 1.0, 10, 10, 10, 10);
		return true;
	}

	public void setValues(WANInterface WI) {
		ConString newVal = (ConString) ((ClientObject) WI).get("DS0List");
		Component repaintComponents[] = new Component[2];
		repaintComponents[0] = label;
		repaintComponents[1] = this;
		DialogUtil.setValue(newVal, frac_RangeText, repaintComponents);
	}

	public boolean getValues(WANInterface WI) {
		ConString newVal = (ConString) ((ClientObject) WI).get("DS0List");
		// An interface without this property counts as valid and the field is not read.
		if (newVal == null) {
			return true;
		}
		// The field text is stored before it is checked, so a rejected value is already in the
		// property when false is returned.
		DialogUtil.getValue(newVal, frac_RangeText);
		try {
			if (!DialogUtil.checkValue(newVal, frac_RangeText)) {
				// Thrown and caught here only to route the error to the message box.
				throw new UserException("IDS_INVALIDRANGE", frac_RangeText);
			}
		} catch (UserException e) {
			DialogUtil.messageBox(e);
			return false;
		}
		return true;
	}
}
