package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A panel framed by a 3-D border (sunken by default) with insets of 2, laid out
 * by a BorderLayout.
 */
public class BorderPanel extends Panel
{
	boolean raised;

	public BorderPanel()
	{
		this(false);
	}

	public BorderPanel(boolean raised)
	{
		super(new BorderLayout());
		this.raised = raised;
	}

	public Insets getInsets()
	{
		return new Insets(2, 2, 2, 2);
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Dimension d = getSize();
		util3D.draw3DBox(g, 0, 0, d.width, d.height, raised);
		util3D.draw3DBox(g, 1, 1, d.width - 2, d.height - 2, raised);
	}
}
