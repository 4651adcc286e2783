/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

/**
 * The column header of a list or outliner: a row of labels or buttons, one a column. Presses on
 * its buttons go to the header's JCActionListeners with the button as source. Standing alone, the
 * header shares its width out among its labels.
 */
public class JCHeader extends JCContainer {

	Vector listeners = new Vector();
	JCMultiColumnWindow owner;

	JCActionListener forwarder = new JCActionListener() {
		public void actionPerformed(JCActionEvent e) {
			Vector l = (Vector) listeners.clone();
			for (int i = 0; i < l.size(); i++)
				((JCActionListener) l.elementAt(i)).actionPerformed(e);
		}
	};

	public JCHeader() {
		super();
	}

	/** Adds a label at the end of the header. */
	public void addLabel(String text) {
		add(new JCLabel(text));
		invalidate();
		repaint();
	}

	/** Adds a button at the end of the header; its presses go to the header's listeners. */
	public void addButton(String text) {
		JCButton b = new JCButton(text);
		b.addActionListener(forwarder);
		add(b);
		invalidate();
		repaint();
	}

	/** Adds a listener once; adding it again changes nothing. */
	public void addActionListener(JCActionListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeActionListener(JCActionListener l) {
		listeners.removeElement(l);
	}

	protected Dimension computePreferredSize() {
		Component[] c = getComponents();
		int w = 0, h = 0;
		for (int i = 0; i < c.length; i++) {
			Dimension d = c[i].getPreferredSize();
			w += d.width;
			h = Math.max(h, d.height);
		}
		return new Dimension(w, h);
	}

	public void doLayout() {
		Component[] c = getComponents();
		Dimension d = getSize();
		if (owner != null) {
			owner.layoutHeader(this, c, d);
			return;
		}
		if (c.length == 0)
			return;
		int x = 0;
		for (int i = 0; i < c.length; i++) {
			int w = i == c.length - 1 ? d.width - x : d.width / c.length;
			c[i].setBounds(x, 0, w, d.height);
			x += w;
		}
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		draw3DFrame(g, 0, 0, d.width, d.height, true, getBackground());
	}
}
