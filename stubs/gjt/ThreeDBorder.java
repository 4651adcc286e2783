/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A border drawn raised (the default) or inset. Light and dark edges come from the background;
 * the line colour is used for the dark edge of the outermost line.
 */
public class ThreeDBorder extends Border {

	boolean raised = true;

	public ThreeDBorder(Component component) {
		super(component, 2, 0);
	}

	public ThreeDBorder(Component component, int thickness) {
		super(component, thickness, 0);
	}

	public ThreeDBorder(Component component, int thickness, int gap) {
		super(component, thickness, gap);
	}

	public void raise() {
		raised = true;
		repaint();
	}

	public void inset() {
		raised = false;
		repaint();
	}

	public boolean isRaised() {
		return raised;
	}

	protected void paintBorder(Graphics g) {
		Dimension sz = getSize();
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;
		Color light = bg.brighter();
		Color dark = bg.darker();
		for (int i = 0; i < thickness; i++) {
			int w = sz.width - 1 - 2 * i;
			int h = sz.height - 1 - 2 * i;
			Color shadow = (i == 0 && lineColor != null) ? lineColor : dark;
			Color topLeft = raised ? light : shadow;
			Color bottomRight = raised ? shadow : light;
			g.setColor(topLeft);
			g.drawLine(i, i, i + w, i);
			g.drawLine(i, i, i, i + h);
			g.setColor(bottomRight);
			g.drawLine(i, i + h, i + w, i + h);
			g.drawLine(i + w, i, i + w, i + h);
		}
	}
}
