/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/**
 * A panel that paints itself and its lightweight children into an offscreen image first and
 * copies that to the screen, so updates do not flicker.
 */
public class DoubleBufferedContainer extends Panel {

	Image offscreen;
	Dimension offscreenSize;

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension sz = getSize();
		if (sz.width <= 0 || sz.height <= 0) {
			super.paint(g);
			return;
		}
		if (offscreen == null || !sz.equals(offscreenSize)) {
			offscreen = createImage(sz.width, sz.height);
			offscreenSize = sz;
		}
		if (offscreen == null) {
			super.paint(g);
			return;
		}
		Graphics og = offscreen.getGraphics();
		og.setColor(getBackground());
		og.fillRect(0, 0, sz.width, sz.height);
		og.setColor(getForeground());
		og.setFont(getFont());
		super.paint(og);
		og.dispose();
		g.drawImage(offscreen, 0, 0, this);
	}
}
