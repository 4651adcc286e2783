/*
 * A status-bar text field that paints its text left-aligned and vertically centred, with an
 * optional 3D edge; its preferred size follows the text's width.
 */
package com.pelberel.controls;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * Status bar field showing one line of text, optionally in a 3D box
 * (raised or sunken).
 */
public class LabelPanel extends Panel
{
	String text = "";
	boolean threeD;
	boolean raised;

	public LabelPanel(boolean effect, boolean raise)
	{
		threeD = effect;
		raised = raise;
	}

	public void setText(String text)
	{
		// Null becomes the empty string, so paint and the size methods never see null.
		this.text = (text == null) ? "" : text;
		repaint();
	}

	public String getText()
	{
		return text;
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
		// Text width plus 8 pixels of padding, at least 50: a 100-pixel text asks for 108, an
		// empty one for 50.
		return new Dimension(Math.max(fm.stringWidth(text) + 8, 50), fm.getHeight() + 6);
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(10, getPreferredSize().height);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		if (threeD)
		{
			g.setColor(getBackground());
			g.draw3DRect(0, 0, d.width - 1, d.height - 1, raised);
		}
		FontMetrics fm = g.getFontMetrics();
		g.setColor(getForeground());
		g.drawString(text, 4, (d.height - fm.getHeight()) / 2 + fm.getAscent());
	}
}
