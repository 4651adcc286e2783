/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A label that shows a text or an image. Its label is an Object: a String (drawn as text, with
 * the cell markup of the lists) or an Image.
 */
public class JCLabel extends JCComponent {

	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	protected Object label;
	protected int alignment = LEFT;

	public JCLabel() {
		this("");
	}

	public JCLabel(Object label) {
		this.label = label == null ? "" : label;
	}

	public JCLabel(String label, int alignment) {
		this(label);
		this.alignment = alignment;
	}

	public Object getLabel() {
		return label;
	}

	public void setLabel(Object label) {
		this.label = label == null ? "" : label;
		invalidate();
		repaint();
	}

	/** The label as text (empty for an image). */
	public String getText() {
		return label instanceof String ? (String) label : "";
	}

	public void setText(String text) {
		setLabel(text);
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
		repaint();
	}

	/** The width and height the label itself takes. */
	Dimension labelSize() {
		if (label instanceof Image) {
			Image im = (Image) label;
			return new Dimension(Math.max(0, im.getWidth(this)), Math.max(0, im.getHeight(this)));
		}
		FontMetrics fm = getFontMetrics(JCButton.fontOf(this));
		return new Dimension(textWidth(fm, getText()), fm.getHeight());
	}

	public Dimension getPreferredSize() {
		Dimension d = labelSize();
		int h = highlightThickness * 2;
		return new Dimension(d.width + 4 + h, d.height + 4 + h);
	}

	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	protected void paintComponent(Graphics g) {
		paintLabel(g, 0, getSize().width);
	}

	/** Draws the label within the band [x, x + w) of the component's height. */
	void paintLabel(Graphics g, int x, int w) {
		Dimension d = getSize();
		Dimension ls = labelSize();
		int lx = x + 2;
		if (alignment == CENTER)
			lx = x + (w - ls.width) / 2;
		else if (alignment == RIGHT)
			lx = x + w - ls.width - 2;
		if (label instanceof Image) {
			g.drawImage((Image) label, lx, (d.height - ls.height) / 2, this);
			return;
		}
		g.setFont(JCButton.fontOf(this));
		FontMetrics fm = g.getFontMetrics();
		int y = (d.height - fm.getHeight()) / 2 + fm.getAscent();
		drawText(g, getText(), lx, y, isEnabled() ? getForeground() : getBackground().darker());
	}
}
