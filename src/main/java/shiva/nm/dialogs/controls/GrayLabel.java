package shiva.nm.dialogs.controls;

import java.awt.Color;
import java.awt.Label;

/**
 * A label that greys its text when disabled (AWT labels do not on every platform).
 */
public class GrayLabel extends Label
{
	Color enabledColor;

	public GrayLabel()
	{
		super();
	}

	public GrayLabel(String text)
	{
		super(text);
	}

	public GrayLabel(String text, int alignment)
	{
		super(text, alignment);
	}

	public void setEnabled(boolean b)
	{
		if (b == isEnabled())
			return;
		super.setEnabled(b);
		if (b)
		{
			setForeground(enabledColor);
		}
		else
		{
			enabledColor = isForegroundSet() ? getForeground() : null;
			setForeground(Color.gray);
		}
		repaint();
	}
}
