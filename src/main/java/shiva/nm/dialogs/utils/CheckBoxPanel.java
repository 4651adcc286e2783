package shiva.nm.dialogs.utils;

import shiva.nm.dialogs.controls.TSCheckBoxPanel;

/**
 * A group box titled by a check box, used where the value is never mixed.
 */
public class CheckBoxPanel extends TSCheckBoxPanel
{
	public CheckBoxPanel(String title, boolean greyContents)
	{
		super(title, greyContents);
	}
}
