package shiva.nm.dialogs.controls;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Limited text field with a tristate ("the devices differ") state: the field is
 * empty and isTristate() is true until the user types or a value is set.
 * The user's first edit fires the tristate listeners.
 */
public class TSLtdTextField extends LtdTextField implements TextListener
{
	boolean tristate = false;
	String setByProgram = "";
	boolean editable = true;
	ActionListener tristateListener;

	public TSLtdTextField(int cols, int maxLength)
	{
		super(cols, maxLength);
		addTextListener(this);
	}

	public TSLtdTextField(int cols, int maxLength, char[] allowed, boolean restrict)
	{
		super(cols, maxLength, allowed, restrict);
		addTextListener(this);
	}

	public void setText(String text)
	{
		setByProgram = (text == null) ? "" : text;
		super.setText(setByProgram);
		tristate = false;
	}

	public void setTristate(boolean b)
	{
		if (b)
			setText("");
		tristate = b;
	}

	public boolean isTristate()
	{
		return tristate;
	}

	/** false makes the field read-only: its value then comes from a picker. */
	public void canEdit(boolean b)
	{
		editable = b;
		setEditable(b);
		if (!b)
			setBackground(Color.white);
	}

	public synchronized void addTristateListener(ActionListener l)
	{
		tristateListener = AWTEventMulticaster.add(tristateListener, l);
	}

	public synchronized void removeTristateListener(ActionListener l)
	{
		tristateListener = AWTEventMulticaster.remove(tristateListener, l);
	}

	public void textValueChanged(TextEvent e)
	{
		// TextEvents of a programmatic setText arrive later on the event thread: only
		// a text other than the one set is the user's edit.
		if (tristate && !getText().equals(setByProgram))
		{
			tristate = false;
			ActionListener l = tristateListener;
			if (l != null)
				l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "tristate"));
		}
	}
}
