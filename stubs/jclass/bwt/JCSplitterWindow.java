/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

/**
 * Lays its children side by side, left to right, with a divider between each two that the user
 * drags to share the width out anew. A child added or removed is shown at once.
 */
public class JCSplitterWindow extends JCContainer {

	static final int GAP = 6;

	/** Where each divider sits, as a fraction of the width. */
	double[] dividers = new double[0];
	int dragging = -1;

	public JCSplitterWindow() {
		super();
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		childrenChanged();
	}

	public void remove(int index) {
		super.remove(index);
		childrenChanged();
	}

	/** Shares the width out equally among the children, and shows them. */
	void childrenChanged() {
		int n = getComponentCount();
		dividers = new double[Math.max(0, n - 1)];
		for (int i = 0; i < dividers.length; i++)
			dividers[i] = (i + 1) / (double) n;
		if (getParent() != null) {
			validate();
			repaint();
		}
	}

	public void doLayout() {
		Component[] c = getComponents();
		Dimension d = getSize();
		if (c.length == 0)
			return;
		int usable = d.width - GAP * (c.length - 1);
		int x = 0;
		for (int i = 0; i < c.length; i++) {
			int end = i < dividers.length ? (int) (dividers[i] * usable) + GAP * i : d.width;
			c[i].setBounds(x, 0, Math.max(0, end - x), d.height);
			x = end + GAP;
		}
	}

	protected Dimension computePreferredSize() {
		Component[] c = getComponents();
		int w = 0, h = 0;
		for (int i = 0; i < c.length; i++) {
			Dimension p = c[i].getPreferredSize();
			w += p.width;
			h = Math.max(h, p.height);
		}
		return new Dimension(w + GAP * Math.max(0, c.length - 1), h);
	}

	int dividerAt(int x) {
		Component[] c = getComponents();
		for (int i = 0; i < c.length - 1 && i < dividers.length; i++) {
			int left = c[i].getBounds().x + c[i].getBounds().width;
			if (x >= left && x < left + GAP)
				return i;
		}
		return -1;
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
			dragging = dividerAt(e.getX());
		else if (e.getID() == MouseEvent.MOUSE_RELEASED)
			dragging = -1;
		else if (e.getID() == MouseEvent.MOUSE_ENTERED)
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else if (e.getID() == MouseEvent.MOUSE_EXITED && dragging < 0)
			setCursor(null);
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED && dragging >= 0) {
			int n = getComponentCount();
			int usable = Math.max(1, getSize().width - GAP * (n - 1));
			double f = (e.getX() - GAP * dragging) / (double) usable;
			double lo = dragging > 0 ? dividers[dragging - 1] : 0.0;
			double hi = dragging + 1 < dividers.length ? dividers[dragging + 1] : 1.0;
			dividers[dragging] = Math.max(lo + 0.02, Math.min(hi - 0.02, f));
			doLayout();
			repaint();
		}
		super.processMouseMotionEvent(e);
	}

	protected void paintComponent(Graphics g) {
		Component[] c = getComponents();
		int h = getSize().height;
		for (int i = 0; i < c.length - 1; i++) {
			int left = c[i].getBounds().x + c[i].getBounds().width;
			draw3DFrame(g, left + 1, 0, GAP - 2, h, true, getBackground());
		}
	}
}
