package shiva.nm.dialogs.edit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Borders drawn around controls.
 */
public class ControlGraphics
{
	/**
	 * A sunken 2-pixel border on the rectangle r of g (c gives nothing but the caller).
	 */
	public static void SunkenBorder(Component c, Graphics g, Rectangle r)
	{
		if (g == null)
			return;
		int x = r.x, y = r.y, w = r.width - 1, h = r.height - 1;
		g.setColor(Color.gray);
		g.drawLine(x, y, x + w, y);
		g.drawLine(x, y, x, y + h);
		g.setColor(Color.darkGray);
		g.drawLine(x + 1, y + 1, x + w - 1, y + 1);
		g.drawLine(x + 1, y + 1, x + 1, y + h - 1);
		g.setColor(Color.white);
		g.drawLine(x, y + h, x + w, y + h);
		g.drawLine(x + w, y, x + w, y + h);
		g.setColor(Color.lightGray);
		g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);
	}
}
