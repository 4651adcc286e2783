package shiva.nm.dialogs.utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * A panel whose setEnabled reaches every control inside it, so greying a panel greys its
 * fields.
 */
public class MyPanel extends Panel
{
	public MyPanel()
	{
	}

	public MyPanel(LayoutManager layout)
	{
		super(layout);
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		enableAll(this, b);
	}

	static void enableAll(Container c, boolean b)
	{
		Component[] comps = c.getComponents();
		for (int i = 0; i < comps.length; i++) {
			comps[i].setEnabled(b);
			if (comps[i] instanceof Container && !(comps[i] instanceof MyPanel))
				enableAll((Container)comps[i], b);
		}
	}
}
