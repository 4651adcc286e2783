/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * A numeric field with up and down arrows. The arrows step the value by the increment within the
 * limits; the user may also type a value, which getIntValue reads.
 */
public class JCSpinBox extends JCTextComponent {

	protected int minimum = Integer.MIN_VALUE;
	protected int maximum = Integer.MAX_VALUE;
	protected int increment = 1;
	protected int value;

	/** The two arrows, drawn beside the field. */
	class Arrows extends JCComponent {
		Arrows() {
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		public Dimension getPreferredSize() {
			return new Dimension(14, 16);
		}

		protected void processMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED && JCSpinBox.this.isEnabled())
				step(e.getY() < getSize().height / 2 ? increment : -increment);
			super.processMouseEvent(e);
		}

		protected void paintComponent(Graphics g) {
			Dimension d = getSize();
			int half = d.height / 2;
			draw3DFrame(g, 0, 0, d.width, half, true, getBackground());
			draw3DFrame(g, 0, half, d.width, d.height - half, true, getBackground());
			g.setColor(JCSpinBox.this.isEnabled() ? Color.black : Color.gray);
			int cx = d.width / 2;
			int[] ux = { cx - 3, cx + 4, cx };
			int[] uy = { half - 3, half - 3, half - 7 };
			g.fillPolygon(ux, uy, 3);
			int[] dy = { half + 3, half + 3, half + 7 };
			g.fillPolygon(ux, dy, 3);
		}
	}

	Arrows arrows = new Arrows();

	public JCSpinBox() {
		this(4);
	}

	public JCSpinBox(int columns) {
		super(columns);
		add("East", arrows);
		setText(String.valueOf(value));
	}

	/** The value shown, kept within the limits; a text that is not a number gives the last value set. */
	public int getIntValue() {
		try {
			return Math.max(minimum, Math.min(maximum, Integer.parseInt(getText().trim())));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/** Shows a value, kept within the limits. */
	public void setIntValue(int v) {
		value = Math.max(minimum, Math.min(maximum, v));
		setText(String.valueOf(value));
	}

	public String getValue() {
		return getText();
	}

	public void setValue(String s) {
		setText(s);
		try {
			value = Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
		}
	}

	public int getMinimum() {
		return minimum;
	}

	public void setMinimum(int min) {
		minimum = min;
	}

	public int getMaximum() {
		return maximum;
	}

	public void setMaximum(int max) {
		maximum = max;
	}

	public int getIncrement() {
		return increment;
	}

	public void setIncrement(int inc) {
		increment = inc;
	}

	/** An arrow press: moves the value by delta within the limits. */
	protected void step(int delta) {
		long v = (long) getIntValue() + delta;
		setIntValue((int) Math.max(minimum, Math.min(maximum, v)));
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		arrows.repaint();
	}
}
