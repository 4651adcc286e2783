/*
 * Stand-in for the outside library package gjt (not available from any registry).
 * Written from the calls the project makes.
 */
package gjt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A rectangle that draws its frame of the given thickness into a component.
 */
public class DrawnRectangle extends Rectangle {

	protected Component drawInto;
	protected int thickness;
	protected Color lineColor = Color.black;

	public DrawnRectangle(Component drawInto, int thickness) {
		this(drawInto, thickness, 0, 0, 0, 0);
	}

	public DrawnRectangle(Component drawInto, int thickness, int x, int y, int w, int h) {
		super(x, y, w, h);
		this.drawInto = drawInto;
		this.thickness = thickness;
	}

	public int getThickness() {
		return thickness;
	}

	public void setLineColor(Color c) {
		lineColor = c;
	}

	/**
	 * The part inside the frame.
	 */
	public Rectangle getInnerBounds() {
		return new Rectangle(x + thickness, y + thickness,
			Math.max(0, width - 2 * thickness), Math.max(0, height - 2 * thickness));
	}

	public void paint() {
		Graphics g = drawInto.getGraphics();
		if (g == null)
			return;
		paint(g);
		g.dispose();
	}

	public void paint(Graphics g) {
		g.setColor(lineColor);
		for (int i = 0; i < thickness; i++)
			g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
	}
}
