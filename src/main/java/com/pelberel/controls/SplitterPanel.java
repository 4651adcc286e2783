/*
 * Lays out two panes along one axis with a 5-pixel divider between them, serving as its own layout
 * manager. The ratio gives the first pane its share of the room beyond the divider; mouse drags on
 * the panel recompute it from the pointer and relay out at once, and paint fills the divider in
 * the gap after the first pane.
 */
package com.pelberel.controls;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseEvent;

/**
 * Two panes with a divider the user drags to share the room between them.
 * HORIZONTAL puts the panes side by side, VERTICAL one above the other.
 * The panes are the first two components added.
 */
public class SplitterPanel extends Panel implements LayoutManager
{
	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;
	static final int DIVIDER = 5;

	protected int orientation;
	/** share of the room given to the first pane, 0..1 */
	protected double ratio = 0.5;
	boolean dragging = false;

	public SplitterPanel()
	{
		this(HORIZONTAL);
	}

	public SplitterPanel(int orientation)
	{
		// Any value other than VERTICAL falls back to HORIZONTAL.
		this.orientation = (orientation == VERTICAL) ? VERTICAL : HORIZONTAL;
		setLayout(this);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public SplitterPanel(Component first, Component second)
	{
		this(HORIZONTAL);
		add(first);
		add(second);
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setRatio(double ratio)
	{
		// Clamped to 0..1; validate right after invalidate applies the new split at once.
		this.ratio = Math.max(0.0, Math.min(1.0, ratio));
		invalidate();
		validate();
	}

	public double getRatio()
	{
		return ratio;
	}

	protected void processMouseEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			dragging = true;
		else if (e.getID() == MouseEvent.MOUSE_RELEASED)
			dragging = false;
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e)
	{
		if (dragging && e.getID() == MouseEvent.MOUSE_DRAGGED)
		{
			Insets in = getInsets();
			Dimension d = getSize();
			// Example: width 205 with no insets gives room 200; a drag at x 102 gives pos 102 - 2
			// = 100 and ratio 0.5, centring the divider on the pointer.
			double room = (orientation == HORIZONTAL ? d.width - in.left - in.right : d.height - in.top - in.bottom) - DIVIDER;
			double pos = (orientation == HORIZONTAL ? e.getX() - in.left : e.getY() - in.top) - DIVIDER / 2;
			if (room > 0)
				setRatio(pos / room);
		}
		super.processMouseMotionEvent(e);
	}

	// LayoutManager
	public void addLayoutComponent(String name, Component comp) {}
	public void removeLayoutComponent(Component comp) {}

	public Dimension preferredLayoutSize(Container parent)
	{
		return size(true);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return size(false);
	}

	Dimension size(boolean preferred)
	{
		int w = 0, h = 0;
		// Only the first two components count: sizes add along the axis, the larger wins across
		// it, then the divider and insets are added.
		int n = Math.min(2, getComponentCount());
		for (int i = 0; i < n; i++)
		{
			Component c = getComponent(i);
			Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
			if (orientation == HORIZONTAL) { w += d.width; h = Math.max(h, d.height); }
			else { h += d.height; w = Math.max(w, d.width); }
		}
		Insets in = getInsets();
		if (orientation == HORIZONTAL) w += DIVIDER; else h += DIVIDER;
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	public void layoutContainer(Container parent)
	{
		Insets in = getInsets();
		Dimension d = getSize();
		int x = in.left, y = in.top;
		int w = d.width - in.left - in.right, h = d.height - in.top - in.bottom;
		int n = getComponentCount();
		if (n == 0)
			return;
		// A single component fills the inner area with no divider.
		if (n == 1)
		{
			getComponent(0).setBounds(x, y, w, h);
			return;
		}
		if (orientation == HORIZONTAL)
		{
			// With width 205 and ratio 0.5, first is 100 and the second pane starts at 105, 100
			// wide; Math.max keeps that width from going negative.
			int first = (int)((w - DIVIDER) * ratio);
			getComponent(0).setBounds(x, y, first, h);
			getComponent(1).setBounds(x + first + DIVIDER, y, Math.max(0, w - first - DIVIDER), h);
		}
		else
		{
			int first = (int)((h - DIVIDER) * ratio);
			getComponent(0).setBounds(x, y, w, first);
			getComponent(1).setBounds(x, y + first + DIVIDER, w, Math.max(0, h - first - DIVIDER));
		}
	}

	public void paint(Graphics g)
	{
		// The divider follows the first pane's last bounds; super.paint then paints any
		// lightweight children.
		if (getComponentCount() >= 2)
		{
			Component c = getComponent(0);
			g.setColor(getBackground());
			if (orientation == HORIZONTAL)
				g.fill3DRect(c.getX() + c.getWidth(), c.getY(), DIVIDER, c.getHeight(), true);
			else
				g.fill3DRect(c.getX(), c.getY() + c.getHeight(), c.getWidth(), DIVIDER, true);
		}
		super.paint(g);
	}
}
