/*
 * Wraps an AWT TextField in a JCTextComponent and adds a tristate flag meaning "no common value".
 * setText records the program's text in setByProgram and clears the flag, and setTristate(true)
 * blanks the field and sets it. The text listener clears the flag once the field's text differs
 * from that recorded text. The other methods pass straight to the inner field.
 */
package shiva.nm.dialogs.controls;

import java.awt.BorderLayout;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import jclass.bwt.JCTextComponent;

/**
 * Text field with a tristate ("the devices differ") state: empty, and
 * isTristate() true until the user types or a value is set.
 */
public class TSTextField extends JCTextComponent implements TextListener
{
	protected TextField field;
	protected boolean tristate = false;
	String setByProgram = "";

	public TSTextField()
	{
		this(20);
	}

	public TSTextField(int cols)
	{
		super();
		// Empties the component so the inner TextField added below is its only child.
		removeAll();
		setLayout(new BorderLayout());
		field = new TextField(cols);
		field.addTextListener(this);
		add("Center", field);
	}

	public String getText()
	{
		return field.getText();
	}

	public void setText(String text)
	{
		// Kept so textValueChanged can tell the program's own text from typing.
		setByProgram = (text == null) ? "" : text;
		field.setText(setByProgram);
		tristate = false;
	}

	public void setTristate(boolean b)
	{
		// setText clears the flag, so the flag has to be assigned after it. For example,
		// setTristate(true) runs setText(""), which sets false, and then this line sets it back to
		// true.
		if (b)
			setText("");
		tristate = b;
	}

	public boolean isTristate()
	{
		return tristate;
	}

	public void textValueChanged(TextEvent e)
	{
		// After setTristate(true) the field and setByProgram both hold "", so typing "a" clears
		// the flag.
		if (tristate && !field.getText().equals(setByProgram))
			tristate = false;
	}

	public void setCaretPosition(int pos)
	{
		field.setCaretPosition(pos);
	}

	public void setEchoChar(char c)
	{
		field.setEchoChar(c);
	}

	public void setEditable(boolean b)
	{
		field.setEditable(b);
	}

	public void selectAll()
	{
		field.selectAll();
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		field.setEnabled(b);
	}

	public void requestFocus()
	{
		field.requestFocus();
	}

	public void addTextListener(TextListener l)
	{
		field.addTextListener(l);
	}

	public void removeTextListener(TextListener l)
	{
		field.removeTextListener(l);
	}

	public void addActionListener(ActionListener l)
	{
		field.addActionListener(l);
	}

	public void removeActionListener(ActionListener l)
	{
		field.removeActionListener(l);
	}
}
