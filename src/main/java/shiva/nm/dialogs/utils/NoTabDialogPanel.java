package shiva.nm.dialogs.utils;

import java.awt.BorderLayout;

/**
 * A TabDialogPanel for exactly one page, shown without a tab strip. Pages and plugins treat it
 * as any TabDialogPanel.
 */
public class NoTabDialogPanel extends TabDialogPanel
{
	protected DialogPanel panel;

	public NoTabDialogPanel()
	{
	}

	public NoTabDialogPanel(String panelName)
	{
		super(panelName);
	}

	/**
	 * Sets the one page (a second call replaces it, shown from the next create()).
	 */
	public void addPanel(String title, DialogPanel panel)
	{
		if (built) {
			removeAll();
			built = false;
		}
		this.panel = panel;
		panel.parent = this;
		panels.removeAllElements();
		titles.removeAllElements();
		panels.addElement(panel);
		titles.addElement(title);
		if (panelName == null)
			panelName = title;
	}

	public boolean CreateControls()
	{
		if (built || panel == null)
			return false;
		setLayout(new BorderLayout());
		panel.CreateControls();
		add("Center", panel);
		built = true;
		current = 0;
		return true;
	}

	public void showPanel(DialogPanel p)
	{
		if (parent instanceof DialogPanel)
			((DialogPanel)parent).showMe();
	}

	public void GotFocus()
	{
		if (panel != null)
			panel.GotFocus();
	}

	public void LostFocus()
	{
		if (panel != null)
			panel.LostFocus();
	}

	public boolean dispose()
	{
		boolean b = super.dispose();
		panel = null;
		return b;
	}
}
