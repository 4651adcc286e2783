/*
 * Paints a grey line over a white one to look etched.
 */
package shiva.nm.dialogs.utils;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * An etched horizontal line.
 */
public class Separator extends Canvas
{
	public Separator()
	{
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(10, 2);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// Centres the pair vertically; a height of 10 gives y = 4, drawing rows 4 and 5.
		int y = (d.height - 2) / 2;
		g.setColor(Color.gray);
		g.drawLine(0, y, d.width - 1, y);
		g.setColor(Color.white);
		g.drawLine(0, y + 1, d.width - 1, y + 1);
	}
}
