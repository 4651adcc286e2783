package shiva.nm.dialogs.utils;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws 3-D edges.
 */
public class util3D
{
	/**
	 * A box w x h at x,y: light top-left and dark bottom-right edges when raised, the reverse
	 * when sunken.
	 */
	public static void draw3DBox(Graphics g, int x, int y, int w, int h, boolean raised)
	{
		Color light = Color.white;
		Color dark = Color.gray;
		Color old = g.getColor();
		g.setColor(raised ? light : dark);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(raised ? dark : light);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.setColor(old);
	}
}
