/*
 * Drives an OCHDialog over a one-page NoTabDialogPanel through the OK path. Page fills in the
 * DialogPanel hooks: it builds its field, loads the ConInt into it, checks it and writes it back.
 * Holder registers the page and calls create(). The test edits the field, calls OKClicked on the
 * dialog and counts dismissals through an anonymous DialogClient.
 */
package shiva.nm.dialogs.utils;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Frame;

import org.junit.Test;

import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.primitives.ConInt;

/**
 * An OCHDialog over a one-page holder: OK stays open while the page's check fails, and once it
 * passes writes the control back, closes and tells the client. Needs a display (xvfb-run).
 */
public class OCHDialogTest
{
	static class Page extends DialogPanel
	{
		ConInt value;
		TSLtdTextField field;

		/**
		 * Holds the caller's own ConInt, so the write-back in OKClicked changes the object the
		 * test asserts on.
		 */
		Page(ConInt value)						{ this.value = value; }

		public boolean CreateControls()
		{
			field = new TSLtdTextField(5, 5);
			add(field);
			return true;
		}

		public boolean InitialiseControls()		{ DialogUtil.setValue(value, field); return true; }

		public boolean checkControls()			{ return DialogUtil.checkValue(value, field); }

		public boolean OKClicked()				{ DialogUtil.getValue(value, field); return true; }
	}

	static class Holder extends NoTabDialogPanel
	{
		Page page;

		Holder(ConInt value)
		{
			// Keeps the page in a field so the test can reach its text field.
			addPanel("page", page = new Page(value));
			create();
		}
	}

	/**
	 * An instance field, because the anonymous client cannot assign to a local variable of the
	 * test method.
	 */
	int dismissed;

	@Test
	public void okKeepsDialogOpenUntilCheckPassesThenWritesBack()
	{
		ConInt value = new ConInt("5", 1, 10);
		Holder holder = new Holder(value);
		Frame frame = new Frame();
		OCHDialog d = new OCHDialog(frame, new DialogClient() {
			public void dialogDismissed(Dialog dlg) { dismissed++; }
		}, holder, "test", false);
		try {
			d.setVisible(true);
			// Once the dialog is shown, the value has already been loaded into the field.
			assertEquals("5", holder.page.field.getText());

			// 50 is outside 1 to 10: the check fails, so the dialog stays open, the client is not
			// told and the value is untouched.
			holder.page.field.setText("50");
			d.OKClicked();
			assertTrue(d.isVisible());
			assertEquals(0, dismissed);
			assertEquals(5, value.getValue());

			holder.page.field.setText("8");
			d.OKClicked();
			assertFalse(d.isVisible());
			assertEquals(1, dismissed);
			assertFalse(d.wasCancelled());
			assertEquals(8, value.getValue());
			assertTrue(value.isModified());
		}
		finally {
			// Disposed in finally so that a failed assertion does not leave windows open.
			d.dispose();
			frame.dispose();
		}
	}
}
