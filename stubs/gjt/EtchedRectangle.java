/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * A drawn rectangle whose frame looks cut into the surface: a dark line with a light one inside.
 */
public class EtchedRectangle extends DrawnRectangle {

	public EtchedRectangle(Component drawInto, int thickness) {
		super(drawInto, thickness);
	}

	public EtchedRectangle(Component drawInto, int thickness, int x, int y, int w, int h) {
		super(drawInto, thickness, x, y, w, h);
	}

	public void paint(Graphics g) {
		Color bg = drawInto.getBackground() != null ? drawInto.getBackground() : Color.lightGray;
		int half = Math.max(1, thickness / 2);
		for (int i = 0; i < thickness; i++) {
			g.setColor(i < half ? bg.darker() : bg.brighter());
			g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
		}
	}
}
