/*
 * Puts a timeout panel inside a captioned, left-aligned group box and forwards each value call to
 * that panel unchanged.
 */
package shiva.nm.dialogs.general;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import joltz.GroupPanel;

import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

// groups a timeout panel inside a group box
public class GroupTimeoutPanel extends GroupPanel
{
    /**
     * The wrapped panel, which does all the value handling.
     */
    TimeoutPanel _panel;

    public GroupTimeoutPanel(String caption, String spinbox, String rb1, String rb2)
    {
        super(caption);

        setAlignLeft();
        setLayout(new GridBagLayout());

        _panel = new TimeoutPanel(spinbox, rb1, rb2);
        // The inner panel fills the box in both directions.
        DialogUtil.constrain(this,
                       _panel,
                       0, 0,
                       0, 0,
                       GridBagConstraints.BOTH,
                       GridBagConstraints.WEST,
                       1.0, 1.0,
                       0, 0, 0, 0);
    }

    // map through panel
    public TSSpinBox getSpinBox()
    {
        return _panel.getSpinBox();
    }

    public void setValue(Bool enable, ConInt val)
    {
        _panel.setValue(enable, val);
    }

    public void getValue(Bool enable, ConInt val)
    {
        _panel.getValue(enable, val);
    }

    /**
     * Through the inner panel, a value of 0 shows the value's default in the spin box and selects
     * radio button 0, unless the value is tristate.
     */
    public void setValue(ConInt val)
    {
        _panel.setValue(val);
    }

    /**
     * If the inner spin box is disabled and not tristate, the value is set to 0.
     */
    public void getValue(ConInt val)
    {
        _panel.getValue(val);
    }

    public boolean checkValue(ConInt v)
    {
        return _panel.checkValue(v);
    }

}
