/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Pages shown one at a time under a strip of tabs; a click on a tab shows its page.
 */
public class JCTabManager extends JCContainer {

	/**
	 * Keeps each page in a CardLayout panel under its index as text, with the tab title at the
	 * same index in a Vector; a press on the strip shows the card of the tab whose measured span
	 * holds the press.
	 */
	Vector titles = new Vector();
	int current = -1;
	Panel pages = new Panel();
	CardLayout cards = new CardLayout();
	TabStrip strip = new TabStrip();

	/** The strip of tabs. */
	class TabStrip extends JCComponent {
		TabStrip() {
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		}

		public Dimension getPreferredSize() {
			FontMetrics fm = getFontMetrics(JCButton.fontOf(this));
			return new Dimension(tabX(titles.size(), fm) + 4, fm.getHeight() + 8);
		}

		int tabX(int i, FontMetrics fm) {
			int x = 2;
			for (int k = 0; k < i; k++)
				x += fm.stringWidth((String) titles.elementAt(k)) + 16;
			return x;
		}

		protected void processMouseEvent(MouseEvent e) {
			if (e.getID() == MouseEvent.MOUSE_PRESSED) {
				FontMetrics fm = getFontMetrics(JCButton.fontOf(this));
				for (int i = 0; i < titles.size(); i++)
					if (e.getX() >= tabX(i, fm) && e.getX() < tabX(i + 1, fm))
						setCurrentPage(i);
			}
			super.processMouseEvent(e);
		}

		protected void paintComponent(Graphics g) {
			Dimension d = getSize();
			g.setFont(JCButton.fontOf(this));
			FontMetrics fm = g.getFontMetrics();
			g.setColor(getBackground().brighter());
			g.drawLine(0, d.height - 1, d.width, d.height - 1);
			for (int i = 0; i < titles.size(); i++) {
				int x = tabX(i, fm), w = tabX(i + 1, fm) - x;
				int top = i == current ? 0 : 3;
				if (i == current) {
					g.setColor(getBackground());
					g.drawLine(x + 1, d.height - 1, x + w - 2, d.height - 1);
				}
				g.setColor(getBackground().brighter());
				g.drawLine(x, d.height - 1, x, top + 2);
				g.drawLine(x, top + 2, x + 2, top);
				g.drawLine(x + 2, top, x + w - 3, top);
				g.setColor(getBackground().darker());
				g.drawLine(x + w - 2, top + 1, x + w - 1, top + 2);
				g.drawLine(x + w - 1, top + 2, x + w - 1, d.height - 2);
				g.setColor(getForeground());
				g.drawString((String) titles.elementAt(i), x + 8, top + 4 + fm.getAscent());
			}
		}
	}

	public JCTabManager() {
		super();
		setLayout(new BorderLayout());
		pages.setLayout(cards);
		add("North", strip);
		add("Center", pages);
	}

	/** Adds a page under a new tab; the first page is shown first. */
	public void addPage(String title, Component page) {
		titles.addElement(title == null ? "" : title);
		pages.add(page, String.valueOf(titles.size() - 1));
		if (current < 0)
			setCurrentPage(0);
		strip.invalidate();
		strip.repaint();
	}

	public int getCurrentPage() {
		return current;
	}

	public void setCurrentPage(int index) {
		if (index < 0 || index >= titles.size())
			return;
		current = index;
		cards.show(pages, String.valueOf(index));
		strip.repaint();
	}

	public int getNumPages() {
		return titles.size();
	}
}
