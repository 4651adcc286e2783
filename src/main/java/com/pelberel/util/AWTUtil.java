package com.pelberel.util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;

/**
 * AWT helpers: the main applet, frames of components, layout and window placement.
 */
public class AWTUtil
{
	private static Applet mainApplet;
	private static Frame hiddenFrame;

	private AWTUtil() {}

	public static void setMainApplet(Applet applet)
	{
		mainApplet = applet;
	}

	/** The main applet, or null before one is set. */
	public static Applet getMainApplet()
	{
		return mainApplet;
	}

	/** The applet shown in the frame, else the main applet. */
	public static Applet getApplet(Frame frame)
	{
		Applet applet = findApplet(frame);
		return (applet != null) ? applet : mainApplet;
	}

	private static Applet findApplet(Container c)
	{
		if (c == null)
			return null;
		Component[] comps = c.getComponents();
		for (int i = 0; i < comps.length; i++)
		{
			if (comps[i] instanceof Applet)
				return (Applet) comps[i];
			if (comps[i] instanceof Container)
			{
				Applet a = findApplet((Container) comps[i]);
				if (a != null)
					return a;
			}
		}
		return null;
	}

	/**
	 * The frame holding the component. Falls back to the main applet's frame, then to a hidden
	 * shared frame, so the result can always parent a dialog.
	 */
	public static Frame getFrame(Component comp)
	{
		for (Component c = comp; c != null; c = c.getParent())
		{
			if (c instanceof Frame)
				return (Frame) c;
		}
		if (mainApplet != null && mainApplet != comp)
		{
			for (Component c = mainApplet; c != null; c = c.getParent())
			{
				if (c instanceof Frame)
					return (Frame) c;
			}
		}
		synchronized (AWTUtil.class)
		{
			if (hiddenFrame == null)
				hiddenFrame = new Frame();
			return hiddenFrame;
		}
	}

	public static void centerOnScreen(Component comp)
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = comp.getSize();
		comp.setLocation(Math.max(0, (screen.width - size.width) / 2),
						 Math.max(0, (screen.height - size.height) / 2));
	}

	/**
	 * Adds comp to a GridBagLayout container with the given constraints (-1 = RELATIVE,
	 * a width or height of 0 = REMAINDER).
	 */
	public static void constrain(Container container, Component comp,
								 int gridx, int gridy, int gridwidth, int gridheight,
								 int fill, int anchor, double weightx, double weighty,
								 int top, int left, int bottom, int right)
	{
		GridBagConstraints c = constraints(gridx, gridy, gridwidth, gridheight, fill, anchor,
										   weightx, weighty, top, left, bottom, right);

		LayoutManager layout = container.getLayout();
		if (!(layout instanceof GridBagLayout))
		{
			layout = new GridBagLayout();
			container.setLayout(layout);
		}
		((GridBagLayout) layout).setConstraints(comp, c);
		container.add(comp);
	}

	/** The constraints that {@link #constrain} gives (also DialogUtil.constrain's). */
	public static GridBagConstraints constraints(int gridx, int gridy, int gridwidth, int gridheight,
												 int fill, int anchor, double weightx, double weighty,
												 int top, int left, int bottom, int right)
	{
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.fill = fill;
		c.anchor = anchor;
		c.weightx = weightx;
		c.weighty = weighty;
		if (top + left + bottom + right > 0)
			c.insets = new Insets(top, left, bottom, right);
		return c;
	}
}
