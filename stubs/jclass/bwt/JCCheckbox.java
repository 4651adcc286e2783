/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A check box (square indicator) or radio button (round indicator) with a label. Its state is
 * OFF (0), ON (1) or INDETERMINATE (2). A user click turns a check box ON unless it is ON (then
 * OFF), and a radio button ON; each change is told to the JCItemListeners (SELECTED when it
 * became ON, else DESELECTED), with the box as source.
 */
public class JCCheckbox extends JCLabel {

	public static final int OFF = 0;
	public static final int ON = 1;
	public static final int INDETERMINATE = 2;

	public static final int INDICATOR_CHECK = 0;
	public static final int INDICATOR_CIRCLE = 1;

	static final int BOX = 13;

	protected int state = OFF;
	protected int indicator = INDICATOR_CHECK;
	Vector listeners = new Vector();
	boolean armed;

	public JCCheckbox() {
		this("");
	}

	public JCCheckbox(String label) {
		super(label);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public JCCheckbox(String label, int state, int indicator) {
		this(label);
		this.state = state;
		this.indicator = indicator;
	}

	public int getState() {
		return state;
	}

	/** Sets the state (OFF, ON or INDETERMINATE); tells no listener. */
	public void setState(int state) {
		this.state = state;
		repaint();
	}

	public int getIndicator() {
		return indicator;
	}

	public void setIndicator(int indicator) {
		this.indicator = indicator;
		repaint();
	}

	public void addItemListener(JCItemListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeItemListener(JCItemListener l) {
		listeners.removeElement(l);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		repaint();
	}

	protected void processMouseEvent(MouseEvent e) {
		if (isEnabled()) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				armed = true;
				repaint();
			} else if (e.getID() == MouseEvent.MOUSE_RELEASED && armed) {
				armed = false;
				repaint();
				if (contains(e.getX(), e.getY()))
					userClick();
			} else if (e.getID() == MouseEvent.MOUSE_EXITED && armed) {
				armed = false;
				repaint();
			}
		}
		super.processMouseEvent(e);
	}

	/** The state change of a user click. */
	protected void userClick() {
		int next;
		if (indicator == INDICATOR_CIRCLE)
			next = ON;
		else
			next = state == ON ? OFF : ON;
		if (next == state)
			return;
		setState(next);
		fireItem(next == ON ? JCItemEvent.SELECTED : JCItemEvent.DESELECTED);
	}

	protected void fireItem(int stateChange) {
		JCItemEvent ev = new JCItemEvent(this, JCItemEvent.ITEM_STATE_CHANGED, getLabel(), stateChange);
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			((JCItemListener) l.elementAt(i)).itemStateChanged(ev);
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension(d.width + BOX + 4, Math.max(d.height, BOX + 4));
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		int y = (d.height - BOX) / 2;
		Color face = isEnabled() && !armed ? Color.white : getBackground();
		Color mark = isEnabled() ? Color.black : Color.gray;
		if (indicator == INDICATOR_CIRCLE) {
			g.setColor(face);
			g.fillOval(2, y, BOX - 1, BOX - 1);
			g.setColor(Color.gray);
			g.drawOval(2, y, BOX - 1, BOX - 1);
			if (state != OFF) {
				g.setColor(state == ON ? mark : Color.gray);
				g.fillOval(6, y + 4, BOX - 8, BOX - 8);
			}
		} else {
			g.setColor(state == INDETERMINATE ? Color.lightGray : face);
			g.fillRect(2, y, BOX - 1, BOX - 1);
			draw3DFrame(g, 2, y, BOX, BOX, false, getBackground());
			if (state != OFF) {
				g.setColor(state == ON ? mark : Color.gray);
				for (int i = 0; i < 2; i++) {
					g.drawLine(5, y + 6 + i, 7, y + 8 + i);
					g.drawLine(7, y + 8 + i, 11, y + 4 + i);
				}
			}
		}
		paintLabel(g, BOX + 4, d.width - BOX - 4);
	}
}
