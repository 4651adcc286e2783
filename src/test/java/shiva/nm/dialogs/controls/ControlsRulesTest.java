/*
 * Checks three controls directly, with no window. IP address fields accept empty text only when
 * they are not mandatory, and reject an octet above 255 or an empty octet; net masks must have
 * contiguous one bits. A limited field takes only characters of its class, up to its length. A
 * tristate combo box shows no selection but keeps its items.
 */
package shiva.nm.dialogs.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Rules the dialogs rest on: address field validity, the typing limits of a
 * limited field, and the tristate of a combo box.
 */
public class ControlsRulesTest
{
	@Test
	public void addressFieldsValidateTheirText()
	{
		IPAddressField optional = new IPAddressField(15);
		// The true flag makes the field mandatory, so only this one rejects empty text below.
		IPAddressField mandatory = new IPAddressField(15, true);
		optional.setValue("");
		mandatory.setValue("");
		assertTrue(optional.isValid());
		assertFalse(mandatory.isValid());

		mandatory.setValue("192.168.1.255");
		assertTrue(mandatory.isValid());
		// 256 does not fit in an octet.
		mandatory.setValue("192.168.1.256");
		assertFalse(mandatory.isValid());
		// The double dot leaves an empty octet.
		mandatory.setValue("192.168..1");
		assertFalse(mandatory.isValid());

		IPNetMaskField mask = new IPNetMaskField(15);
		mask.setValue("255.255.240.0");
		assertTrue(mask.isValid());
		mask.setValue("255.0.255.0");
		assertFalse(mask.isValid());
	}

	@Test
	public void limitedFieldRefusesForeignAndExtraCharacters()
	{
		// As the asserts show, the field accepts digits only and refuses any character once it
		// holds three.
		LtdTextField f = new LtdTextField(3, 3, LtdTextField.DIGITS, true);
		assertTrue(f.accepts('7'));
		assertFalse(f.accepts('a'));
		f.setText("123");
		assertFalse(f.accepts('4'));
	}

	@Test
	public void comboTristateShowsNoChoiceUntilSelected()
	{
		TSComboBox c = new TSComboBox();
		c.add("a");
		c.add("b");
		// Turned on after the items are added: the selection reads -1 and null while both items
		// stay.
		c.setTristate(true);
		assertEquals(-1, c.getSelectedIndex());
		assertNull(c.getSelectedItem());
		assertEquals(2, c.getItemCount());
		assertEquals("a", c.getItem(0));
		// Selecting an item ends the tristate.
		c.select(1);
		assertFalse(c.isTristate());
		assertEquals("b", c.getSelectedItem());
		assertEquals(2, c.getItemCount());
	}
}
