/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A push button drawn in 3D. A press and release over it tells its JCActionListeners.
 */
public class JCButton extends JCComponent {

	String label;
	String actionCommand;
	boolean armed;
	Vector listeners = new Vector();

	public JCButton() {
		this("");
	}

	public JCButton(String label) {
		this.label = label == null ? "" : label;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label == null ? "" : label;
		invalidate();
		repaint();
	}

	/** The command sent with the action events; the label unless set. */
	public String getActionCommand() {
		return actionCommand != null ? actionCommand : label;
	}

	public void setActionCommand(String command) {
		actionCommand = command;
	}

	public void addActionListener(JCActionListener l) {
		if (l != null && !listeners.contains(l))
			listeners.addElement(l);
	}

	public void removeActionListener(JCActionListener l) {
		listeners.removeElement(l);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (isEnabled()) {
			switch (e.getID()) {
			case MouseEvent.MOUSE_PRESSED:
				armed = true;
				repaint();
				break;
			case MouseEvent.MOUSE_RELEASED:
				boolean fire = armed && contains(e.getX(), e.getY());
				armed = false;
				repaint();
				if (fire)
					fireAction();
				break;
			case MouseEvent.MOUSE_EXITED:
				if (armed) {
					armed = false;
					repaint();
				}
				break;
			}
		}
		super.processMouseEvent(e);
	}

	void fireAction() {
		JCActionEvent ev = new JCActionEvent(this, JCActionEvent.ACTION_PERFORMED, getActionCommand());
		Vector l = (Vector) listeners.clone();
		for (int i = 0; i < l.size(); i++)
			((JCActionListener) l.elementAt(i)).actionPerformed(ev);
	}

	static Font fontOf(java.awt.Component c) {
		Font f = c.getFont();
		return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(fontOf(this));
		return new Dimension(fm.stringWidth(label) + 12, fm.getHeight() + 6);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		g.setFont(fontOf(this));
		FontMetrics fm = g.getFontMetrics();
		draw3DFrame(g, 0, 0, d.width, d.height, !armed, getBackground());
		int off = armed ? 1 : 0;
		int x = Math.max(3, (d.width - fm.stringWidth(label)) / 2) + off;
		int y = (d.height - fm.getHeight()) / 2 + fm.getAscent() + off;
		g.setColor(isEnabled() ? getForeground() : getBackground().darker());
		g.clipRect(2, 2, d.width - 4, d.height - 4);
		g.drawString(label, x, y);
	}
}
