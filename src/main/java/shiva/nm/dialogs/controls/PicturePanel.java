/*
 * Draws a page header: the image at the top left and, when there is a caption, its wrapped lines
 * to the right, centred against the image's height. The preferred size wraps the caption to a
 * fixed 320 px, while paint wraps it again to the width actually left, both through wrap(). The
 * constructors wait for the image to load so its size is known at the first layout.
 */
package shiva.nm.dialogs.controls;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The header of a page: an image with an optional caption beside it,
 * word-wrapped to the room left.
 */
public class PicturePanel extends Panel
{
	static final int GAP = 10;
	static final int CAPTION_WIDTH = 320;

	protected Image image;
	protected String caption;

	public PicturePanel(Image image)
	{
		this(image, null);
	}

	public PicturePanel(Image image, String caption)
	{
		this.image = image;
		this.caption = caption;
		if (image != null)
		{
			MediaTracker t = new MediaTracker(this);
			t.addImage(image, 0);
			try {
				// Waits at most 2 seconds; an interrupted wait is ignored, and a size still
				// unknown then is clamped to 0 below.
				t.waitForAll(2000);
			} catch (InterruptedException e) {}
		}
	}

	public PicturePanel(URL url)
	{
		this(url, null);
	}

	public PicturePanel(URL url, String caption)
	{
		this(url == null ? null : Toolkit.getDefaultToolkit().getImage(url), caption);
	}

	int imageWidth()
	{
		// getWidth returns -1 while the width is not yet known.
		return (image == null) ? 0 : Math.max(image.getWidth(this), 0);
	}

	int imageHeight()
	{
		return (image == null) ? 0 : Math.max(image.getHeight(this), 0);
	}

	Font font()
	{
		return (getFont() != null) ? getFont() : new Font("Dialog", Font.PLAIN, 12);
	}

	/** The caption cut into lines no wider than width. */
	Vector wrap(FontMetrics fm, int width)
	{
		Vector lines = new Vector();
		if (caption == null)
			return lines;
		// Each newline starts a new line; StringTokenizer skips empty tokens, so blank lines
		// between paragraphs are dropped.
		StringTokenizer paragraphs = new StringTokenizer(caption, "\n");
		while (paragraphs.hasMoreTokens())
		{
			StringTokenizer words = new StringTokenizer(paragraphs.nextToken(), " ");
			String line = "";
			while (words.hasMoreTokens())
			{
				String w = words.nextToken();
				String tryLine = (line.length() == 0) ? w : line + " " + w;
				// A word wider than the limit on its own still gets its own line, unsplit, because
				// a line is only broken when it already holds a word.
				if (fm.stringWidth(tryLine) > width && line.length() > 0)
				{
					lines.addElement(line);
					line = w;
				}
				else
					line = tryLine;
			}
			lines.addElement(line);
		}
		return lines;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(font());
		int textH = wrap(fm, CAPTION_WIDTH).size() * fm.getHeight();
		// An image 32 px wide with a caption gives 32 + 10 + 320 = 362.
		int w = imageWidth() + ((caption == null) ? 0 : GAP + CAPTION_WIDTH);
		return new Dimension(Math.max(w, 1), Math.max(Math.max(imageHeight(), textH), 1));
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		if (image != null)
			g.drawImage(image, 0, 0, this);
		if (caption != null)
		{
			g.setFont(font());
			FontMetrics fm = g.getFontMetrics();
			int x = imageWidth() + GAP;
			// The wrap width never goes below 50 px, even on a very narrow panel.
			Vector lines = wrap(fm, Math.max(getSize().width - x, 50));
			int y = Math.max((imageHeight() - lines.size() * fm.getHeight()) / 2, 0) + fm.getAscent();
			g.setColor(getForeground());
			for (int i = 0; i < lines.size(); i++, y += fm.getHeight())
				g.drawString((String)lines.elementAt(i), x, y);
		}
		super.paint(g);
	}
}
