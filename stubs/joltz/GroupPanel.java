/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes.
 */
package joltz;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A group box: an etched frame with a title in its top edge. The caller picks the layout and
 * adds the children; the insets keep them inside the frame. Disabling greys the title only.
 */
public class GroupPanel extends Panel {

	String title;
	boolean alignCenter = false;

	static final int GAP = 6;

	public GroupPanel() {
		this(null);
	}

	public GroupPanel(String title) {
		this.title = title;
	}

	public void setTitle(String title) {
		this.title = title;
		invalidate();
		repaint();
	}

	public String getTitle() {
		return title;
	}

	public void setAlignLeft() {
		alignCenter = false;
		repaint();
	}

	public void setAlignCenter() {
		alignCenter = true;
		repaint();
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		repaint();
	}

	int titleHeight() {
		Font f = getFont();
		if (f == null)
			return 14;
		return getFontMetrics(f).getHeight();
	}

	public Insets getInsets() {
		return new Insets(titleHeight() + 2, GAP + 2, GAP + 2, GAP + 2);
	}

	public Dimension getMinimumSize() {
		Dimension d = super.getMinimumSize();
		return new Dimension(Math.max(d.width, titleWidth() + 4 * GAP), d.height);
	}

	public Dimension getPreferredSize() {
		Dimension d = super.getPreferredSize();
		return new Dimension(Math.max(d.width, titleWidth() + 4 * GAP), d.height);
	}

	int titleWidth() {
		Font f = getFont();
		if (f == null || title == null || title.length() == 0)
			return 0;
		return getFontMetrics(f).stringWidth(title);
	}

	public void paint(Graphics g) {
		Dimension sz = getSize();
		int top = titleHeight() / 2;
		int w = sz.width - 1;
		int h = sz.height - 1;
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;

		// etched frame: a dark line with a light one inside it
		g.setColor(bg.darker());
		g.drawRect(1, top, w - 2, h - top - 1);
		g.setColor(Color.white);
		g.drawRect(2, top + 1, w - 2, h - top - 1);

		if (title != null && title.length() > 0) {
			Font f = getFont();
			if (f != null)
				g.setFont(f);
			FontMetrics fm = g.getFontMetrics();
			int tw = fm.stringWidth(title);
			int x = alignCenter ? (sz.width - tw) / 2 : 2 * GAP;
			g.setColor(bg);
			g.fillRect(x - 3, 0, tw + 6, fm.getHeight());
			if (isEnabled()) {
				g.setColor(getForeground() != null ? getForeground() : Color.black);
				g.drawString(title, x, fm.getAscent());
			}
			else {
				g.setColor(Color.white);
				g.drawString(title, x + 1, fm.getAscent() + 1);
				g.setColor(Color.gray);
				g.drawString(title, x, fm.getAscent());
			}
		}
		super.paint(g);
	}
}
