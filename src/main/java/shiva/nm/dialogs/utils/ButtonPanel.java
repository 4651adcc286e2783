package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * A row of buttons, right-aligned unless setCenterAlign is called, optionally under a separator
 * line.
 */
public class ButtonPanel extends Panel
{
	Panel buttons;
	FlowLayout flow;

	public ButtonPanel()
	{
		this(false);
	}

	public ButtonPanel(boolean separatorLine)
	{
		setLayout(new BorderLayout());
		if (separatorLine)
			super.add("North", new Separator());
		buttons = new Panel(flow = new FlowLayout(FlowLayout.RIGHT, 6, 6));
		super.add("Center", buttons);
	}

	public Button add(Button b)
	{
		buttons.add(b);
		return b;
	}

	/**
	 * Adds a new button with the given label.
	 */
	public Button add(String label)
	{
		return add(new Button(label));
	}

	public void setCenterAlign()
	{
		flow.setAlignment(FlowLayout.CENTER);
		buttons.invalidate();
	}

	public void setVerticalSpacing(int gap)
	{
		flow.setVgap(gap);
		buttons.invalidate();
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
}
