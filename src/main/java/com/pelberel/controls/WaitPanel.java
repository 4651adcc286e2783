/*
 * A fixed 22 by 20 status field that draws an outlined hourglass with a filled lower half while
 * the wait flag is set, inside an optional 3D edge.
 */
package com.pelberel.controls;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Status bar field that shows an hourglass while the program is busy
 * (setWait(true)) and stays empty otherwise.
 */
public class WaitPanel extends Panel
{
	boolean wait = false;
	boolean threeD;
	boolean raised;

	public WaitPanel(boolean effect, boolean raise)
	{
		threeD = effect;
		raised = raise;
	}

	public void setWait(boolean wait)
	{
		// Repaints only when the flag actually changes.
		if (this.wait != wait)
		{
			this.wait = wait;
			repaint();
		}
	}

	public boolean getWait()
	{
		return wait;
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(22, 20);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		if (threeD)
		{
			g.setColor(getBackground());
			g.draw3DRect(0, 0, d.width - 1, d.height - 1, raised);
		}
		if (wait)
		{
			// an hourglass: two triangles meeting in the middle
			int cx = d.width / 2, top = 4, bottom = d.height - 5, half = Math.min(5, d.width / 2 - 2);
			// At the preferred 22 x 20 size: cx 11, top 4, bottom 15, half 5 and my 9, so the
			// filled triangle spans the bottom edge up to just below the waist.
			int my = (top + bottom) / 2;
			g.setColor(Color.black);
			g.drawLine(cx - half, top, cx + half, top);
			g.drawLine(cx - half, bottom, cx + half, bottom);
			g.drawLine(cx - half, top, cx + half, bottom);
			g.drawLine(cx + half, top, cx - half, bottom);
			g.fillPolygon(new int[] { cx - half + 2, cx + half - 1, cx }, new int[] { bottom, bottom, my + 1 }, 3);
		}
	}
}
