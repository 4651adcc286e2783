package shiva.nm.dialogs.controls;

import java.awt.Component;

/**
 * The splitter of the dialogs and monitor pages; the same control as
 * com.pelberel.controls.SplitterPanel (1 = side by side, 2 = one above the other).
 */
public class SplitterPanel extends com.pelberel.controls.SplitterPanel
{
	public SplitterPanel()
	{
		super();
	}

	public SplitterPanel(int orientation)
	{
		super(orientation);
	}

	public SplitterPanel(Component first, Component second)
	{
		super(first, second);
	}
}
