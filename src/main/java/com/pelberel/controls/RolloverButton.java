/*
 * A flat canvas button: mouse events set the over and pressed flags, paint turns them into a
 * raised or sunken edge, and a release over the button sends an ActionEvent through the
 * AWTEventMulticaster chain. A loaded image sits centred above a centred label.
 */
package com.pelberel.controls;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

/**
 * Flat button that shows a raised edge while the mouse is over it and a sunken
 * edge while pressed. It shows an optional image above an optional label, and
 * fires an ActionEvent when released over itself.
 */
public class RolloverButton extends Canvas
{
	protected Image image;
	protected String label;
	/**
	 * Edge width in pixels; paint draws that many nested rectangles and the size methods reserve
	 * it plus 3 pixels on each side.
	 */
	protected int thickness = 1;
	ActionListener actionListener;
	String actionCommand;
	boolean over = false;
	boolean pressed = false;

	public RolloverButton()
	{
		this(null, null);
	}

	public RolloverButton(String label)
	{
		this(null, label);
	}

	public RolloverButton(Image image, String label)
	{
		this.image = image;
		this.label = label;
		// Needed so processMouseEvent receives mouse events even with no MouseListener registered.
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setLabel(String label)
	{
		this.label = label;
		invalidate();
		repaint();
	}

	public String getLabel()
	{
		return label;
	}

	public void setImage(Image image)
	{
		this.image = image;
		invalidate();
		repaint();
	}

	public Image getImage()
	{
		return image;
	}

	public void setActionCommand(String command)
	{
		actionCommand = command;
	}

	public String getActionCommand()
	{
		// Without a set command, listeners get the label as the command.
		return actionCommand != null ? actionCommand : label;
	}

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		// Clearing both flags keeps a disabled button from showing a hover or pressed edge.
		if (!b)
			over = pressed = false;
		repaint();
	}

	protected void processMouseEvent(MouseEvent e)
	{
		if (isEnabled())
		{
			switch (e.getID())
			{
				case MouseEvent.MOUSE_ENTERED:	over = true; repaint(); break;
				case MouseEvent.MOUSE_EXITED:	over = false; pressed = false; repaint(); break;
				case MouseEvent.MOUSE_PRESSED:	pressed = true; repaint(); break;
				case MouseEvent.MOUSE_RELEASED:
					// Fires only if the press began here and the pointer is still over the button;
					// leaving clears pressed, so dragging off cancels the click.
					if (pressed && over)
					{
						pressed = false;
						repaint();
						fireAction();
					}
					pressed = false;
					break;
			}
		}
		super.processMouseEvent(e);
	}

	protected void fireAction()
	{
		// The local copy keeps the null test and the call on one listener chain while other
		// threads add or remove listeners.
		ActionListener l = actionListener;
		if (l != null)
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
	}

	public Dimension getPreferredSize()
	{
		int w = 0, h = 0;
		if (image != null && image.getWidth(this) > 0)
		{
			w = image.getWidth(this);
			h = image.getHeight(this);
		}
		if (label != null && label.length() > 0)
		{
			FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
			w = Math.max(w, fm.stringWidth(label));
			h += fm.getHeight() + (h > 0 ? 2 : 0);
		}
		// With thickness 1, a 16x16 image over a label 30 wide and 13 high gives w 30 and h 16 + 2
		// + 13 = 31, so the button asks for 38 x 39.
		return new Dimension(Math.max(w, 16) + 2 * (thickness + 3), Math.max(h, 16) + 2 * (thickness + 3));
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		// While pressed, image and label shift one pixel right and down to look pushed in.
		int off = pressed ? 1 : 0;
		int y = thickness + 3 + off;
		if (image != null)
		{
			int iw = image.getWidth(this);
			int ih = image.getHeight(this);
			if (iw > 0)
			{
				g.drawImage(image, (d.width - iw) / 2 + off, y, this);
				y += ih + 2;
			}
		}
		if (label != null && label.length() > 0)
		{
			FontMetrics fm = g.getFontMetrics();
			g.setColor(isEnabled() ? getForeground() : Color.gray);
			g.drawString(label, (d.width - fm.stringWidth(label)) / 2 + off, y + fm.getAscent());
		}
		if (isEnabled() && (over || pressed))
		{
			g.setColor(getBackground() != null ? getBackground() : Color.lightGray);
			for (int i = 0; i < thickness; i++)
				g.draw3DRect(i, i, d.width - 1 - 2 * i, d.height - 1 - 2 * i, !pressed);
		}
	}

	/** Raised-edge state used by toolbars that keep one button pushed in. */
	public void paintRaised()
	{
		// Only the look changes; no action is fired.
		pressed = false;
		repaint();
	}

	public void paintInset()
	{
		pressed = true;
		repaint();
	}
}
