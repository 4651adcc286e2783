package shiva.nm.dialogs.edit;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 * A panel holding one wrapping label (the opening message of a list page).
 */
public class LabelPanel extends Panel
{
	protected WrappingLabel label;

	public LabelPanel()
	{
		this("");
	}

	public LabelPanel(String text)
	{
		setLayout(new BorderLayout());
		add("Center", label = new WrappingLabel(text));
	}

	public void setText(String text)	{ label.setText(text); }

	public String getText()				{ return label.getText(); }
}
