package shiva.nm.dialogs.utils;

import java.awt.Container;
import java.awt.Panel;

/**
 * Base of every tab and page. A host (TabDialogPanel, NoTabDialogPanel, OCHDialog or OCHPanel)
 * sets parent and calls the hooks: CreateControls builds the controls, InitialiseControls puts the
 * model into them, checkControls validates (false keeps the dialog open), OKClicked writes the
 * controls back into the model.
 */
public class DialogPanel extends Panel
{
	/** Title of the page, used to head its error boxes. */
	protected String panelName;
	/** The host: a TabDialogPanel, NoTabDialogPanel, OCHDialog or OCHPanel. */
	public Container parent;
	protected String helpID;

	public DialogPanel()
	{
	}

	/** @param panelName the page's name; the pages name themselves by their help ID (IDH_...) */
	public DialogPanel(String panelName)
	{
		this.panelName = panelName;
		helpID = panelName;
	}

	public boolean CreateControls()		{ return true; }

	public boolean InitialiseControls()	{ return true; }

	public boolean checkControls()		{ return true; }

	public boolean OKClicked()			{ return true; }

	public boolean CancelClicked()		{ return true; }

	public void HelpClicked()
	{
		DialogUtil.LaunchHelp(getHelpID());
	}

	/** The page's tab is now shown. */
	public void GotFocus()				{ }

	/** The page's tab is left. */
	public void LostFocus()				{ }

	/**
	 * Releases references when the dialog goes (not Window.dispose).
	 */
	public boolean dispose()
	{
		parent = null;
		return true;
	}

	public void setHelpID(String id)	{ helpID = id; }

	public String getHelpID()			{ return helpID; }

	/**
	 * Brings this page's tab to the front.
	 */
	public void showMe()
	{
		if (parent instanceof TabDialogPanel)
			((TabDialogPanel)parent).showPanel(this);
	}
}
