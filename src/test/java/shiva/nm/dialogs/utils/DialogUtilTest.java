/*
 * Tests DialogUtil's static setValue, getValue and checkValue, which copy a primitive into an AWT
 * control, read the control back into the primitive, and validate the control's text against the
 * primitive's rules. Each test builds primitives and controls on their own, with no dialog around
 * them. The calls follow the order a dialog would use: setValue first, then user edits simulated
 * by setters on the control, then checkValue or getValue.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import org.junit.Test;

import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;

/**
 * DialogUtil's binding of primitives to controls: value round trips, tristate, null and checks.
 * Needs a display (run under xvfb-run).
 */
public class DialogUtilTest
{
	/**
	 * Gives each caller a fresh three-entry table of key/display pairs ("1"/"One" to "3"/"Three")
	 * with the given key chosen, so no test sees another's selection or tristate flag.
	 */
	static ConStringTable table(String key)
	{
		return new ConStringTable(new String[][] { { "1", "One" }, { "2", "Two" }, { "3", "Three" } }, key);
	}

	@Test
	public void roundTripEachKind()
	{
		Bool b = new Bool(true);
		TSCheckbox box = new TSCheckbox("x");
		DialogUtil.setValue(b, box);
		assertTrue(box.isTrue());
		box.setState(false);
		// Cleared here so the isModified check below proves that getValue recorded the change from
		// true to false.
		b.setModified(false);
		DialogUtil.getValue(b, box);
		assertFalse(b.isTrue());
		assertTrue(b.isModified());

		ConInt n = new ConInt("42", 0, 100);
		TSLtdTextField field = new TSLtdTextField(5, 5);
		DialogUtil.setValue(n, field);
		assertEquals("42", field.getText());
		field.setText("7");
		DialogUtil.getValue(n, field);
		assertEquals(7, n.getValue());

		ConStringTable t = table("2");
		TSComboBox combo = new TSComboBox();
		DialogUtil.setValue(t, combo);
		assertEquals(3, combo.getItemCount());
		assertEquals("Two", combo.getSelectedItem());
		// Position 2 is "Three", so getValue has to map the position back to the key "3" rather
		// than store the display text.
		combo.select(2);
		DialogUtil.getValue(t, combo);
		assertEquals("3", t.getKey());

		// a two-radio group: true is index 1
		Bool tone = new Bool(false);
		TSRadioButtonGroup group = new TSRadioButtonGroup();
		// The buttons join the group in construction order, which puts pulse at index 0 (false)
		// and tone at index 1 (true).
		new TSRadioButton("pulse", 0, group);
		new TSRadioButton("tone", 0, group);
		DialogUtil.setValue(tone, group);
		assertEquals(0, group.getCurrentIndex());
		group.setIndex(1, true);
		DialogUtil.getValue(tone, group);
		assertTrue(tone.isTrue());

		IPAddress ip = new IPAddress("10.0.0.1");
		TSLtdTextField ipField = new TSLtdTextField(15, 15);
		DialogUtil.setValue(ip, ipField);
		ipField.setText("192.168.1.2");
		DialogUtil.getValue(ip, ipField);
		assertEquals("192.168.1.2", ip.getValue());
	}

	@Test
	public void tristateValueLeavesControlUndecidedAndPrimitiveUntouched()
	{
		ConInt n = new ConInt("5", 0, 100);
		// Combining 5 with 6 gives differing values, which is what makes the ConInt tristate.
		n.combine(new ConInt("6", 0, 100));
		assertTrue(n.isTristate());
		TSLtdTextField field = new TSLtdTextField(5, 5);
		DialogUtil.setValue(n, field);
		assertTrue(field.isTristate());
		assertTrue(field.isEnabled());
		// The undecided field passes the check, and reading it back writes nothing, so the value
		// stays tristate.
		assertTrue(DialogUtil.checkValue(n, field));
		DialogUtil.getValue(n, field);
		assertTrue(n.isTristate());

		// a choice made by the user ends tristate and marks the value modified, even when equal
		ConStringTable t = table("1");
		// Keys "1" and "2" differ, so the combined table is tristate and the combo is set
		// undecided.
		t.combine(table("2"));
		TSComboBox combo = new TSComboBox();
		DialogUtil.setValue(t, combo);
		assertTrue(combo.isTristate());
		combo.select(0);
		// Reset so the assertion below passes only if getValue sets the flag, even though index 0
		// holds the key "1" that the table already had.
		t.setModified(false);
		DialogUtil.getValue(t, combo);
		assertFalse(t.isTristate());
		assertTrue(t.isModified());
		assertEquals("1", t.getKey());
	}

	@Test
	public void nullValueDisablesControlAndFriend()
	{
		TSSpinBox spin = new TSSpinBox();
		DialogUtil.setValue(null, spin);
		assertFalse(spin.isEnabled());

		TSLtdTextField field = new TSLtdTextField(5, 5);
		java.awt.Label label = new java.awt.Label("l");
		// The cast picks the ConInt overload, since a bare null would be ambiguous; this form also
		// disables the companion label.
		DialogUtil.setValue((ConInt)null, field, label);
		assertFalse(field.isEnabled());
		assertFalse(label.isEnabled());
		// A control disabled by a null value passes the check, whatever its text.
		assertTrue(DialogUtil.checkValue((ConInt)null, field));

		// A non-null value enables both again.
		DialogUtil.setValue(new ConInt("3", 0, 9), field, label);
		assertTrue(field.isEnabled());
		assertTrue(label.isEnabled());
	}

	@Test
	public void checkValueRejectsOutOfRangeAndBadText()
	{
		ConInt n = new ConInt("5", 1, 10);
		TSLtdTextField field = new TSLtdTextField(5, 5);
		DialogUtil.setValue(n, field);
		// The range is 1 to 10, so "11" is one past the upper limit; "abc" below is not a number
		// at all.
		field.setText("11");
		assertFalse(DialogUtil.checkValue(n, field));
		field.setText("abc");
		assertFalse(DialogUtil.checkValue(n, field));
		// Text that fails the check is not stored, so the value stays at 5.
		DialogUtil.getValue(n, field);
		assertEquals(5, n.getValue());

		IPAddress ip = new IPAddress("10.0.0.1");
		TSLtdTextField ipField = new TSLtdTextField(15, 15);
		DialogUtil.setValue(ip, ipField);
		// 300 is above 255, the largest value an octet can hold.
		ipField.setText("300.1.1.1");
		assertFalse(DialogUtil.checkValue(ip, ipField));
		ipField.setEnabled(false);
		// A disabled field passes the check even when its text is invalid.
		assertTrue(DialogUtil.checkValue(ip, ipField));
	}
}
