/*
 * Lays out an IPX settings page: a checkbox-headed panel holding a network number text field and a
 * broadcast-emulation checkbox. CreateControls builds the layout once. The other lifecycle methods
 * return true or do nothing, so the page never loads or saves any value.
 */
package shiva.nm.dialogs.fr;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.lang.reflect.Field;

import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.CheckBoxPanel;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class GroupIPX extends DialogPanel
{
	boolean	m_fInitialized = false;

	// Class level controls
	Panel mainPanel;
	Panel outerPanel;
	Label label1;
	TextField IPXNet;
	Checkbox IPXBEenable;
	Checkbox IPXenable;

	// Remove Object references.
	public boolean dispose()
	{
		// Clears, by reflection, every field this class declares and ignores any that cannot be
		// set; superclass fields are left to super.dispose.
		Field[] refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++)
		{
			try { refs[i].set(this, null); }
			catch (Exception e) {}
		}
		return super.dispose();
	}

    public boolean CreateControls()
    {
	if (m_fInitialized) return false;
	setLayout(new GridBagLayout());
	
	// The checkbox-headed panel uses a BorderLayout, so mainPanel, added at "Center", fills it.
	// The 50-pixel side insets centre it within the page.
	outerPanel = new CheckBoxPanel(StringTable.get("IDS_IPXEnabled"), true);
	outerPanel.setLayout(new BorderLayout());
	DialogUtil.constrain(this, outerPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTH, 1.0, 1.0, 20, 50, 20, 50);
	mainPanel = new Panel();
	GridBagLayout layout = new GridBagLayout();
	mainPanel.setLayout(layout);
	outerPanel.add("Center", mainPanel);
	label1 = new Label(StringTable.get("IDS_Network"));
	// The label and text field share row 0, and the 0.9 weight gives the field nearly all the
	// spare width. The broadcast-emulation checkbox sits alone on row 1.
	DialogUtil.constrain(mainPanel, label1, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 1.0, 10, 40, 0, 0);
	IPXNet = new TextField();
	DialogUtil.constrain(mainPanel, IPXNet, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 1.0, 10, 0, 0, 40);
	IPXBEenable = new Checkbox(StringTable.get("IDS_BroadcastEmulation"));
	DialogUtil.constrain(mainPanel, IPXBEenable, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0, 20, 40, 10, 0);
	
	m_fInitialized = true;
	return true;
    }

    /**
     * Returns true without touching any control, so the page shows only the controls' default
     * contents.
     */
    public boolean InitialiseControls()
    {
        return true;
    }

    public boolean OKClicked()
    {
        return true;
    }

    public boolean CancelClicked()
    {
        return true;
    }

    public void HelpClicked()
    {
    }

    public void GotFocus()
    {
    }

    public void LostFocus()
    {
    }
}
