/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A container framed by an etched line with its title set into the top edge.
 */
public class JCGroupBox extends JCContainer {

	String title;

	public JCGroupBox() {
		this("");
	}

	public JCGroupBox(String title) {
		super();
		this.title = title == null ? "" : title;
		setLayout(new java.awt.BorderLayout());
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title == null ? "" : title;
		repaint();
	}

	public Insets getInsets() {
		FontMetrics fm = getFontMetrics(JCButton.fontOf(this));
		return new Insets(fm.getHeight() + 2, 8, 8, 8);
	}

	protected void paintComponent(Graphics g) {
		Dimension d = getSize();
		g.setFont(JCButton.fontOf(this));
		FontMetrics fm = g.getFontMetrics();
		int top = fm.getHeight() / 2;
		draw3DFrame(g, 2, top, d.width - 4, d.height - top - 2, false, getBackground());
		draw3DFrame(g, 3, top + 1, d.width - 6, d.height - top - 4, true, getBackground());
		if (title.length() > 0) {
			int tw = fm.stringWidth(title);
			g.setColor(getBackground());
			g.fillRect(8, 0, tw + 6, fm.getHeight());
			g.setColor(getForeground());
			g.drawString(title, 11, fm.getAscent());
		}
	}
}
