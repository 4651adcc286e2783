/*
 * An undecorated window sized to its image plus a one-pixel black frame, painting the image and
 * then the frame over its edge.
 */
package com.pelberel.controls.splashscreen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Window;

/**
 * Borderless window that shows one image inside a thin black frame.
 */
public class BorderedSplash extends Window
{
	static final int BORDER = 1;
	Image image;

	public BorderedSplash(Frame owner, Image image)
	{
		super(owner);
		this.image = image;
		if (image != null)
		{
			// Waiting for the image here lets getPreferredSize see its real size; an interrupted
			// wait is ignored, and an unknown width falls back to 300 x 200.
			MediaTracker t = new MediaTracker(this);
			t.addImage(image, 0);
			try {
				t.waitForAll();
			} catch (InterruptedException e) {}
		}
		setBackground(Color.white);
		setSize(getPreferredSize());
	}

	public Dimension getPreferredSize()
	{
		int w = 300, h = 200;
		if (image != null && image.getWidth(this) > 0)
		{
			w = image.getWidth(this);
			h = image.getHeight(this);
		}
		return new Dimension(w + 2 * BORDER, h + 2 * BORDER);
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		if (image != null)
			g.drawImage(image, BORDER, BORDER, this);
		g.setColor(Color.black);
		g.drawRect(0, 0, d.width - 1, d.height - 1);
	}
}
