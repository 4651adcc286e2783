/*
 * A whole-number field with up and down arrows. The text is kept in a LtdTextField that accepts
 * only digits and a minus sign, and numbers are read back by parsing that text and clamping it to
 * minimum and maximum. setByProgram holds the last text set by the program, so the text listener
 * can tell a user's edit from a programmatic one and only a user's edit clears tristate. Pressing
 * an Arrow calls spin(), which goes through setIntValue().
 */
package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseEvent;

import jclass.bwt.JCSpinBox;
import shiva.nm.primitives.IntLimits;

/**
 * Numeric field with up and down arrows, kept within [minimum, maximum].
 * Tristate ("the devices differ") shows an empty field; typing or any setter
 * clears it.
 */
public class TSSpinBox extends JCSpinBox
{
	protected LtdTextField field;
	protected int minimum = 0;
	/**
	 * The limits apply only when the value is read or spun; typed or set text is not clamped until
	 * then.
	 */
	protected int maximum = Integer.MAX_VALUE;
	protected int increment = 1;
	protected boolean tristate = false;
	/**
	 * Compared in the text listener, because TextEvents from setText arrive later and must not
	 * clear tristate.
	 */
	String setByProgram = "";

	public TSSpinBox()
	{
		this(5);
	}

	public TSSpinBox(int cols)
	{
		super();
		// Removes the superclass's child components; the field and the arrow panel replace them.
		removeAll();
		setLayout(new BorderLayout());
		// At most 11 characters, which fits every int with its sign, such as -2147483648; longer
		// or out-of-range numbers fail to parse and read as the minimum.
		field = new LtdTextField(cols, 11, "-0123456789".toCharArray(), true);
		field.addTextListener(new java.awt.event.TextListener() {
			public void textValueChanged(java.awt.event.TextEvent e)
			{
				// only a user's edit: a program's setText arrives here later
				if (field.getText().length() > 0 && !field.getText().equals(setByProgram))
					tristate = false;
			}
		});
		Panel arrows = new Panel(new GridLayout(2, 1));
		arrows.add(new Arrow(true));
		arrows.add(new Arrow(false));
		add("Center", field);
		add("East", arrows);
	}

	public TSSpinBox(int cols, int min, int max, int step, int value)
	{
		this(cols);
		minimum = min;
		maximum = max;
		increment = step;
		// setIntValue does not clamp, so a starting value outside min and max shows as given until
		// it is read or spun.
		setIntValue(value);
	}

	// ---- value

	/** The shown number, kept within the limits; an empty or unreadable field gives the minimum. */
	public int getIntValue()
	{
		try {
			// Example with limits 0 and 100: " 250 " gives 100, "-7" gives 0, and "" or "-" gives
			// 0.
			return Math.max(minimum, Math.min(maximum, Integer.parseInt(field.getText().trim())));
		} catch (NumberFormatException e) {
			return minimum;
		}
	}

	public void setIntValue(int value)
	{
		setByProgram = String.valueOf(value);
		field.setText(setByProgram);
		tristate = false;
	}

	/** The field's text ("" when tristate); a number is kept within the limits. */
	public String getValue()
	{
		String s = field.getText().trim();
		try {
			// Unlike getIntValue, unreadable text comes back as it is, such as "" while tristate.
			return String.valueOf(Math.max(minimum, Math.min(maximum, Integer.parseInt(s))));
		} catch (NumberFormatException e) {
			return s;
		}
	}

	public void setValue(int value)
	{
		setIntValue(value);
	}

	public void setValue(String value)
	{
		setByProgram = (value == null) ? "" : value.trim();
		field.setText(setByProgram);
		tristate = false;
	}

	public void setTristate(boolean b)
	{
		if (b)
		{
			setByProgram = "";
			field.setText("");
		}
		// setTristate(false) keeps whatever text the field holds.
		tristate = b;
	}

	public boolean isTristate()
	{
		return tristate;
	}

	// ---- limits

	public int getMinimum() { return minimum; }
	public int getMaximum() { return maximum; }
	public void setMinimum(int min) { minimum = min; }
	public void setMaximum(int max) { maximum = max; }
	public void setIncrement(int step) { increment = step; }

	public void setLimits(IntLimits limits)
	{
		// A null limits object leaves the current limits in place.
		if (limits != null)
		{
			minimum = limits.low;
			maximum = limits.high;
		}
	}

	/** One step up (or down), kept within the limits. */
	public void spin(boolean up)
	{
		if (!isEnabled())
			return;
		// A long keeps the step from overflowing: value 2147483647 plus 1 becomes 2147483648 and
		// is then clamped to maximum. Spinning from tristate starts at minimum.
		long v = isTristate() ? minimum : (long)getIntValue() + (up ? increment : -increment);
		if (v > maximum) v = maximum;
		if (v < minimum) v = minimum;
		setIntValue((int)v);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		// The field is disabled as well; the arrows check isEnabled() in spin() and paint().
		field.setEnabled(b);
		repaint();
	}

	public void requestFocus()
	{
		field.requestFocus();
	}

	public LtdTextField getTextField()
	{
		return field;
	}

	class Arrow extends Canvas
	{
		boolean up;

		Arrow(boolean up)
		{
			this.up = up;
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		public Dimension getPreferredSize()
		{
			return new Dimension(14, 10);
		}

		protected void processMouseEvent(MouseEvent e)
		{
			// One step for each press; holding the button does not repeat.
			if (e.getID() == MouseEvent.MOUSE_PRESSED)
				spin(up);
			super.processMouseEvent(e);
		}

		public void paint(Graphics g)
		{
			Dimension d = getSize();
			g.setColor(Color.lightGray);
			g.fill3DRect(0, 0, d.width, d.height, true);
			g.setColor(TSSpinBox.this.isEnabled() ? Color.black : Color.gray);
			int cx = d.width / 2, cy = d.height / 2;
			// Both triangles span cx-3 to cx+4, and their point is at cy-2 for up and at cy+2 for
			// down.
			if (up)
				g.fillPolygon(new int[] { cx - 3, cx + 4, cx }, new int[] { cy + 2, cy + 2, cy - 2 }, 3);
			else
				g.fillPolygon(new int[] { cx - 3, cx + 4, cx }, new int[] { cy - 2, cy - 2, cy + 2 }, 3);
		}
	}
}
