/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Color;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Base of the toolkit's components: a lightweight container that fills its background and may
 * keep a highlight border of a given thickness.
 */
public class JCComponent extends Container {

	protected int highlightThickness = 0;

	public JCComponent() {
		super();
	}

	public void setHighlightThickness(int thickness) {
		highlightThickness = Math.max(0, thickness);
		repaint();
	}

	public int getHighlightThickness() {
		return highlightThickness;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		if (getBackground() == null)
			return;		// taken out of its window (a monitor closing): no colour left to draw with
		g.setColor(getBackground());
		g.fillRect(0, 0, getSize().width, getSize().height);
		paintComponent(g);
		super.paint(g);
	}

	/** Draws the component's own face; the children are drawn over it. */
	protected void paintComponent(Graphics g) {
	}

	/** Draws a 3D frame: raised or sunken. */
	static void draw3DFrame(Graphics g, int x, int y, int w, int h, boolean raised, Color bg) {
		if (bg == null)
			return;		// a component taken out of its window (a monitor closing) has no colour left
		Color light = bg.brighter();
		Color dark = bg.darker();
		g.setColor(raised ? light : dark);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(raised ? dark : light);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
	}

	/** The width of a cell text, leaving out its markup tags. */
	static int textWidth(FontMetrics fm, String text) {
		return fm.stringWidth(stripMarkup(text));
	}

	/** The text of a cell without its markup tags ([COLOR=..], [DEFAULT_COLOR], [UL], [/UL]). */
	static String stripMarkup(String text) {
		if (text == null)
			return "";
		if (text.indexOf('[') < 0)
			return text;
		StringBuffer buf = new StringBuffer();
		int i = 0;
		while (i < text.length()) {
			int end = tagEnd(text, i);
			if (end > 0) {
				i = end;
			} else {
				buf.append(text.charAt(i));
				i++;
			}
		}
		return buf.toString();
	}

	/** If a known tag starts at i, the index after it; else -1. */
	static int tagEnd(String text, int i) {
		if (text.charAt(i) != '[')
			return -1;
		int close = text.indexOf(']', i);
		if (close < 0)
			return -1;
		String tag = text.substring(i + 1, close);
		if (tag.equals("DEFAULT_COLOR") || tag.equals("UL") || tag.equals("/UL")
				|| (tag.startsWith("COLOR=") && parseColor(tag.substring(6)) != null))
			return close + 1;
		return -1;
	}

	/**
	 * Draws a cell text at (x, baseline y), following its markup: [COLOR=name] or [COLOR=r-g-b]
	 * changes the color, [DEFAULT_COLOR] returns to fg, [UL] and [/UL] turn underlining on and off.
	 */
	static void drawText(Graphics g, String text, int x, int y, Color fg) {
		if (text == null)
			return;
		FontMetrics fm = g.getFontMetrics();
		g.setColor(fg);
		if (text.indexOf('[') < 0) {
			g.drawString(text, x, y);
			return;
		}
		boolean underline = false;
		StringBuffer run = new StringBuffer();
		int i = 0;
		while (i <= text.length()) {
			int end = i < text.length() ? tagEnd(text, i) : 0;
			if (end >= 0 || i == text.length()) {
				// flush the run drawn so far
				String s = run.toString();
				if (s.length() > 0) {
					g.drawString(s, x, y);
					int w = fm.stringWidth(s);
					if (underline)
						g.drawLine(x, y + 1, x + w - 1, y + 1);
					x += w;
					run.setLength(0);
				}
				if (i == text.length())
					break;
				String tag = text.substring(i + 1, end - 1);
				if (tag.equals("DEFAULT_COLOR"))
					g.setColor(fg);
				else if (tag.equals("UL"))
					underline = true;
				else if (tag.equals("/UL"))
					underline = false;
				else
					g.setColor(parseColor(tag.substring(6)));
				i = end;
			} else {
				run.append(text.charAt(i));
				i++;
			}
		}
	}

	static final String[] colorNames = { "black", "blue", "cyan", "darkgray", "gray", "green",
			"lightgray", "magenta", "orange", "pink", "red", "white", "yellow" };
	static final Color[] colors = { Color.black, Color.blue, Color.cyan, Color.darkGray,
			Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange, Color.pink,
			Color.red, Color.white, Color.yellow };

	/** A color given by name or as "r-g-b"; null if not understood. */
	static Color parseColor(String spec) {
		String s = spec.trim().toLowerCase();
		for (int i = 0; i < colorNames.length; i++)
			if (colorNames[i].equals(s))
				return colors[i];
		int d1 = s.indexOf('-');
		int d2 = d1 < 0 ? -1 : s.indexOf('-', d1 + 1);
		if (d2 < 0)
			return null;
		try {
			int r = Integer.parseInt(s.substring(0, d1));
			int gr = Integer.parseInt(s.substring(d1 + 1, d2));
			int b = Integer.parseInt(s.substring(d2 + 1));
			return new Color(r & 255, gr & 255, b & 255);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
