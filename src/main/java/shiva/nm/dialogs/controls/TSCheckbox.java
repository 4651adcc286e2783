/*
 * A check box that draws itself and handles its own mouse releases, with a third "tristate" look
 * besides checked and unchecked. The two flags state and tristate together give getState():
 * tristate wins over state, and every setter except setTristate(true) clears tristate. A click
 * inside the box goes through userClick(), which sets the new state first and then sends a
 * JCItemEvent to a snapshot of the listeners kept here. setValue and getValue copy a Bool in and
 * out, leaving the Bool alone while the box is tristate.
 */
package shiva.nm.dialogs.controls;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.primitives.Bool;

/**
 * Check box with a third, tristate state ("the devices differ"), drawn as a
 * grey box. A user click fires a JCItemEvent (1 = SELECTED, 2 = DESELECTED);
 * from tristate the first click checks the box, and the user cannot return to
 * tristate. Every setter clears tristate.
 */
public class TSCheckbox extends JCCheckbox
{
	/**
	 * Values returned by getState() and taken by setState(int), where any number other than ON or
	 * TRISTATE means off.
	 */
	public static final int OFF = 0;
	public static final int ON = 1;
	public static final int TRISTATE = 2;

	/**
	 * Pixel side of the indicator square and the gap before the text; sizing and painting both use
	 * them, so they stay in step.
	 */
	static final int BOX = 13;
	static final int GAP = 4;

	protected String text;
	protected boolean state = false;
	/**
	 * setTristate(true) forces state to false, so clearing tristate later leaves the box
	 * unchecked.
	 */
	protected boolean tristate = false;
	protected Vector itemListeners = new Vector();

	public TSCheckbox()
	{
		this(null);
	}

	public TSCheckbox(String text)
	{
		super();
		// Removes any child components of this container, so that paint() alone draws the box and
		// its text.
		removeAll();
		this.text = text;
		// Mouse events reach processMouseEvent() even when no MouseListener is registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	// ---- label

	public String getText()
	{
		return text;
	}

	public Object getLabel()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
		invalidate();
		repaint();
	}

	// ---- state

	/** 0 off, 1 on, 2 tristate. */
	public int getState()
	{
		return tristate ? TRISTATE : (state ? ON : OFF);
	}

	public void setState(boolean b)
	{
		state = b;
		tristate = false;
		repaint();
	}

	public void setState(int s)
	{
		// Anything but TRISTATE goes to setState(boolean): 1 checks the box, while 0 or 5 unchecks
		// it.
		if (s == TRISTATE)
			setTristate();
		else
			setState(s == ON);
	}

	/** Checked and not tristate. */
	public boolean isTrue()
	{
		return state && !tristate;
	}

	public void setTristate()
	{
		setTristate(true);
	}

	public void setTristate(boolean b)
	{
		tristate = b;
		if (b)
			state = false;
		repaint();
	}

	public boolean isTristate()
	{
		return tristate;
	}

	/** A null value disables the box; a tristate value shows tristate. */
	public void setValue(Bool b)
	{
		// A null value only disables the box and keeps its shown state; nothing here enables it
		// again.
		if (b == null)
		{
			setEnabled(false);
			return;
		}
		if (b.isTristate())
			setTristate();
		else
			setState(b.isTrue());
	}

	/** A tristate box leaves the value untouched. */
	public void getValue(Bool b)
	{
		if (b == null || isTristate())
			return;
		b.setValue(isTrue());
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		repaint();
	}

	// ---- events

	public void addItemListener(JCItemListener l)
	{
		// Null and duplicate listeners are ignored, so each listener is called once per event.
		if (l != null && !itemListeners.contains(l))
			itemListeners.addElement(l);
	}

	public void removeItemListener(JCItemListener l)
	{
		itemListeners.removeElement(l);
	}

	protected void fireItemEvent(int stateChange)
	{
		JCItemEvent ev = new JCItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, stateChange);
		// The copy lets a listener add or remove listeners while the event is being sent.
		Vector v = (Vector)itemListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((JCItemListener)v.elementAt(i)).itemStateChanged(ev);
	}

	/** The user clicked: check from tristate, else toggle. */
	protected void userClick()
	{
		// From tristate the result is always checked; otherwise it flips, so a checked box becomes
		// unchecked.
		boolean newState = tristate ? true : !state;
		setState(newState);
		// The state is set before firing, so listeners that read getState() see the new value.
		fireItemEvent(newState ? ItemEvent.SELECTED : ItemEvent.DESELECTED);
	}

	protected void processMouseEvent(MouseEvent e)
	{
		// this box handles its own clicks
		if (e.getID() == MouseEvent.MOUSE_RELEASED && isEnabled()
			&& e.getX() >= 0 && e.getY() >= 0 && e.getX() < getSize().width && e.getY() < getSize().height)
		{
			userClick();
		}
	}

	// ---- look

	Font font()
	{
		Font f = getFont();
		return (f != null) ? f : new Font("Dialog", Font.PLAIN, 12);
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(font());
		// Worked example: with text 40 pixels wide and a font 15 pixels high, the size is
		// 13+2+4+40+2 = 61 by max(13,15)+4 = 19.
		int w = BOX + 2;
		if (text != null && text.length() > 0)
			w += GAP + fm.stringWidth(text);
		return new Dimension(w + 2, Math.max(BOX, fm.getHeight()) + 4);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void update(Graphics g)
	{
		// The background is cleared because paint() draws only the box and the text.
		g.clearRect(0, 0, getSize().width, getSize().height);
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// Centres the box vertically: a height of 19 gives y = 3.
		int y = (d.height - BOX) / 2;
		paintIndicator(g, 1, y);
		if (text != null)
		{
			g.setFont(font());
			FontMetrics fm = g.getFontMetrics();
			g.setColor(isEnabled() ? (getForeground() != null ? getForeground() : Color.black) : Color.gray);
			// The text starts at x = 1+13+4 = 18, and its baseline centres the font height in the
			// component.
			g.drawString(text, 1 + BOX + GAP, (d.height - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	protected void paintIndicator(Graphics g, int x, int y)
	{
		g.setColor((tristate || !isEnabled()) ? Color.lightGray : Color.white);
		g.fillRect(x, y, BOX, BOX);
		g.setColor(Color.gray);
		// The outline uses BOX-1 so that it covers the same 13 pixels as the fill.
		g.drawRect(x, y, BOX - 1, BOX - 1);
		if (state && !tristate)
		{
			g.setColor(isEnabled() ? Color.black : Color.gray);
			// Two passes one pixel apart make the check mark two pixels thick.
			for (int i = 0; i < 2; i++)
			{
				g.drawLine(x + 3, y + 6 + i, x + 5, y + 8 + i);
				g.drawLine(x + 5, y + 8 + i, x + 9, y + 4 + i);
			}
		}
	}
}
