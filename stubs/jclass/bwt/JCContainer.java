/*
 * Stand-in for the outside UI toolkit library (package jclass.bwt): written from the project's
 * callers, with only the members they use.
 */
package jclass.bwt;

import java.awt.Component;
import java.awt.Dimension;

/**
 * A toolkit component that holds others. Its preferred size can be fixed per dimension
 * (NOVALUE, -999, leaves a dimension as computed).
 */
public class JCContainer extends JCComponent {

	public static final int NOVALUE = -999;

	static JCConverter converter = new JCConverter();

	int prefWidth = NOVALUE;
	int prefHeight = NOVALUE;

	public JCContainer() {
		super();
	}

	/** Fixes the preferred width and height; NOVALUE leaves one as computed. */
	public void setPreferredSize(int width, int height) {
		prefWidth = width;
		prefHeight = height;
		invalidate();
	}

	public Dimension getPreferredSize() {
		Dimension d;
		if (prefWidth != NOVALUE && prefHeight != NOVALUE)
			d = new Dimension(0, 0);
		else
			d = computePreferredSize();
		if (prefWidth != NOVALUE)
			d.width = prefWidth;
		if (prefHeight != NOVALUE)
			d.height = prefHeight;
		return d;
	}

	/** The size the contents need; subclasses compute their own. */
	protected Dimension computePreferredSize() {
		if (getLayout() != null)
			return getLayout().preferredLayoutSize(this);
		return new Dimension(100, 100);
	}

	public Dimension getMinimumSize() {
		if (getLayout() != null)
			return getLayout().minimumLayoutSize(this);
		Dimension p = getPreferredSize();
		return new Dimension(Math.min(p.width, 20), Math.min(p.height, 20));
	}

	/** The index of a child, or -1 when this container does not hold it. */
	public int getComponent(Component comp) {
		Component[] c = getComponents();
		for (int i = 0; i < c.length; i++)
			if (c[i] == comp)
				return i;
		return -1;
	}

	/** The converter from delimited text to cell vectors. */
	public static JCConverter getConverter() {
		return converter;
	}
}
