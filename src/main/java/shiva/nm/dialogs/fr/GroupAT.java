/*
 * Builds an AWT panel of three labelled text fields and a checkbox inside a CheckBoxPanel titled
 * with the "IDS_GroupEnabled" string, with every caption fetched from StringTable. CreateControls
 * does the building once and records that in m_fInitialized. InitialiseControls, OKClicked and
 * CancelClicked report success without reading or filling the fields, and the help and focus hooks
 * do nothing. dispose clears the component references by reflection before passing on to
 * DialogPanel.dispose.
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

public class GroupAT extends DialogPanel
{

    /**
     * Set only at the end of a complete CreateControls run; a second call then sees it and returns
     * false without adding controls again.
     */
    boolean m_fInitialized = false;

    Panel outerPanel;
    Panel mainPanel;
    Label label1;
    Label label2;
    Label label3;
    TextField ATNet;
    TextField ATZone;
    TextField DefZone;
    Checkbox ATBEenable;

    public GroupAT()
    {
    }

    public boolean dispose()
    {
        // Clear every declared field reference; failures (e.g. primitives) are ignored
        Field[] refs = getClass().getDeclaredFields();
        // getDeclaredFields lists only fields declared in the runtime class, not inherited ones,
        // so the fields DialogPanel declares are left to super.dispose.
        for (int i = 0; i < refs.length; i++)
        {
            try {
                refs[i].set(this, null);
            } catch (Exception e) { }
        }

        // Runs after the fields have been cleared, and its result becomes the result of this
        // method.
        return super.dispose();
    }


    public boolean CreateControls()
    {
        // Returning false tells the caller that nothing was built, and it keeps the layout from
        // being reset and duplicate components from being added.
        if (m_fInitialized)
            return false;
        setLayout(new GridBagLayout());

        // This is the only child added directly to the panel; every label, field and the checkbox
        // go into mainPanel, which sits at the centre of the outer panel's BorderLayout.
        outerPanel = new CheckBoxPanel(StringTable.get("IDS_GroupEnabled"),
                                       true);
        outerPanel.setLayout(new BorderLayout());
        DialogUtil.constrain(this, outerPanel,
                             0, 0, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.NORTH,
                             1.0, 1.0,
                             20, 50, 20, 50);

        mainPanel = new Panel();
        mainPanel.setLayout(new GridBagLayout());
        outerPanel.add("Center", mainPanel);


        // Each row puts a label in grid column 0 with weight 0.3 and its text field in column 1
        // with weight 0.7, so widening the panel gives the fields most of the extra space; only
        // the fields fill horizontally.
        label1 = new Label(StringTable.get("IDS_Net"));
        DialogUtil.constrain(mainPanel, label1,
                             0, 0, 1, 1,
                             GridBagConstraints.NONE,
                             GridBagConstraints.WEST,
                             0.3, 1.0,
                             10, 20, 0, 0);

        ATNet = new TextField();
        DialogUtil.constrain(mainPanel, ATNet,
                             1, 0, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.WEST,
                             0.7, 1.0,
                             10, 0, 0, 20);


        label2 = new Label(StringTable.get("IDS_Zone"));
        DialogUtil.constrain(mainPanel, label2,
                             0, 1, 1, 1,
                             GridBagConstraints.NONE,
                             GridBagConstraints.WEST,
                             0.3, 1.0,
                             10, 20, 0, 0);

        ATZone = new TextField();
        DialogUtil.constrain(mainPanel, ATZone,
                             1, 1, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.WEST,
                             0.7, 1.0,
                             10, 0, 0, 20);


        label3 = new Label(StringTable.get("IDS_DefaultZone"));
        DialogUtil.constrain(mainPanel, label3,
                             0, 2, 1, 1,
                             GridBagConstraints.NONE,
                             GridBagConstraints.WEST,
                             0.3, 1.0,
                             10, 20, 0, 0);

        DefZone = new TextField();
        DialogUtil.constrain(mainPanel, DefZone,
                             1, 2, 1, 1,
                             GridBagConstraints.HORIZONTAL,
                             GridBagConstraints.WEST,
                             0.7, 1.0,
                             10, 0, 0, 20);

        // The checkbox sits alone in the fourth row, in the labels column, and it is the only
        // control with a non-zero bottom inset (10), which leaves a gap below it.
        ATBEenable = new Checkbox(StringTable.get("IDS_BroadcastEmulation"));
        DialogUtil.constrain(mainPanel, ATBEenable,
                             0, 3, 1, 1,
                             GridBagConstraints.NONE,
                             GridBagConstraints.WEST,
                             0.3, 1.0,
                             10, 20, 10, 0);


        // Reached only after all seven controls have been created and added.
        m_fInitialized = true;
        return true;
    }

    /**
     * Leaves the controls as created: no value is copied into any field here.
     */
    public boolean InitialiseControls()
    {
        return true;
    }

    /**
     * Accepts unconditionally; the text fields are neither validated nor read.
     */
    public boolean OKClicked()
    {
        return true;
    }

    public boolean CancelClicked()
    {
        return true;
    }

    /**
     * Help and both focus hooks are empty, so these events change nothing on this panel.
     */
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
