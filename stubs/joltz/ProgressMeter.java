/*
 * Stand-in for the outside library package joltz (not available from any registry).
 * Written from the calls the project makes.
 */
package joltz;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A horizontal bar filled to a percentage, in a sunken frame of the given thickness, with the
 * percentage written in the middle if asked.
 */
public class ProgressMeter extends Canvas {

	int percent = 0;
	boolean showText = false;
	int thickness = 1;

	public ProgressMeter() {
		setForeground(Color.blue);
	}

	/**
	 * Values are kept within 0 to 100.
	 */
	public void setPercent(int percent) {
		this.percent = Math.max(0, Math.min(100, percent));
		repaint();
	}

	public int getPercent() {
		return percent;
	}

	public void showPercentText(boolean b) {
		showText = b;
		repaint();
	}

	public void setThickness(int thickness) {
		this.thickness = Math.max(0, thickness);
		repaint();
	}

	public Dimension getPreferredSize() {
		return new Dimension(200, 20 + 2 * thickness);
	}

	public Dimension getMinimumSize() {
		return new Dimension(50, 10 + 2 * thickness);
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension sz = getSize();
		Color bg = getBackground() != null ? getBackground() : Color.lightGray;
		g.setColor(bg);
		for (int i = 0; i < thickness; i++)
			g.draw3DRect(i, i, sz.width - 1 - 2 * i, sz.height - 1 - 2 * i, false);

		int x = thickness, y = thickness;
		int w = sz.width - 2 * thickness;
		int h = sz.height - 2 * thickness;
		int fill = w * percent / 100;
		g.setColor(getForeground());
		g.fillRect(x, y, fill, h);
		g.setColor(bg);
		g.fillRect(x + fill, y, w - fill, h);

		if (showText) {
			String s = percent + "%";
			FontMetrics fm = g.getFontMetrics();
			int tx = x + (w - fm.stringWidth(s)) / 2;
			int ty = y + (h - fm.getHeight()) / 2 + fm.getAscent();
			g.setColor(Color.black);
			g.drawString(s, tx, ty);
		}
	}
}
