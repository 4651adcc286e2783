/*
 * Draws text on a Canvas, wrapped at spaces and at line feeds to the component's width. Both
 * getPreferredSize and paint call wrap with the current FontMetrics, so the size and the drawing
 * agree. Before layout, the preferred size wraps to 300 pixels. setText invalidates so that the
 * container asks for the new height.
 */
package shiva.nm.dialogs.edit;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A label that wraps its text at word boundaries to its width.
 */
public class WrappingLabel extends Canvas
{
	protected String text;
	protected boolean verticalCenter;
	// width used for the preferred size before the label is laid out
	static final int PREFERRED_WIDTH = 300;

	public WrappingLabel(String text)
	{
		this.text = (text == null) ? "" : text;
	}

	public void setText(String text)
	{
		this.text = (text == null) ? "" : text;
		invalidate();
		repaint();
	}

	public String getText()
	{
		return text;
	}

	public void setVerticalCenter(boolean b)
	{
		verticalCenter = b;
		repaint();
	}

	/**
	 * The lines of the text wrapped to width.
	 */
	protected Vector wrap(FontMetrics fm, int width)
	{
		Vector lines = new Vector();
		// Line feeds come back as tokens, so blank lines can be counted.
		StringTokenizer paragraphs = new StringTokenizer(text, "\n", true);
		// A line feed that follows another line feed, or starts the text, adds an empty line. For
		// "a\n\nb" the lines are "a", "" and "b".
		String last = "\n";
		while (paragraphs.hasMoreTokens()) {
			String para = paragraphs.nextToken();
			if (para.equals("\n")) {
				if (last.equals("\n"))
					lines.addElement("");
				last = para;
				continue;
			}
			last = para;
			StringBuffer line = new StringBuffer();
			StringTokenizer words = new StringTokenizer(para, " ");
			while (words.hasMoreTokens()) {
				String word = words.nextToken();
				String tryLine = (line.length() == 0) ? word : line + " " + word;
				// A word wider than the width still goes alone on its own line, because words are
				// never split.
				if (line.length() > 0 && fm.stringWidth(tryLine) > width) {
					lines.addElement(line.toString());
					line = new StringBuffer(word);
				}
				else
					line = new StringBuffer(tryLine);
			}
			lines.addElement(line.toString());
		}
		return lines;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		int width = getSize().width > 0 ? getSize().width : PREFERRED_WIDTH;
		int n = wrap(fm, width).size();
		// Width is the smaller of the wrap width and the whole text plus 4. Height is at least one
		// line plus 2, so an empty label keeps one line.
		return new Dimension(Math.min(width, fm.stringWidth(text) + 4), Math.max(1, n) * fm.getHeight() + 2);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = g.getFontMetrics();
		Dimension d = getSize();
		Vector lines = wrap(fm, d.width);
		int height = lines.size() * fm.getHeight();
		// Baseline of the first line. With a height of 50 and 2 lines of 15, the top offset is
		// (50-30)/2 = 10, plus the ascent.
		int y = (verticalCenter ? Math.max(0, (d.height - height) / 2) : 0) + fm.getAscent();
		g.setColor(isEnabled() ? getForeground() : java.awt.Color.gray);
		for (int i = 0; i < lines.size(); i++, y += fm.getHeight())
			g.drawString((String)lines.elementAt(i), 0, y);
	}
}
