package shiva.nm.dialogs.general;

import java.awt.Container;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSGuidedSpinBox;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;

/*
    Draw a SuspendTimePanel on a MyPanel
    The panel has:
    - a CheckBox
    - a guidedSpinbox with rightLabel as a label

    If the checkBox is unselected the edit field and the up and down
    arrows are 'disabled'.
 */

public class SuspendTimePanel extends MyPanel
{
    protected TSGuidedSpinBox spinbox;
    protected TSCheckbox button;

    /**
     * Unlike TimeoutPanel, this constructor places nothing on screen. The caller must use
     * layoutInContainer to put the controls into a container.
     */
    public SuspendTimePanel(String caption, String rightLabel)
    {
        setLayout(new GridBagLayout());
        /*
          I create an empty panel and a guidedSpinbox without layout
          because I want to provide my own layout
         */
        spinbox = new TSGuidedSpinBox(rightLabel);
        // False here makes the spin box leave layout to the caller.
        spinbox.useThisPanel(false);
        // and now I do not want to use radio buttons
        spinbox.setAsCheckBoxGroup(false);

        // I add the check box

        spinbox.add(button = new TSCheckbox(caption));

        // I make the connections between the checkBox and the spinbox

        spinbox.attach(0);

    }

    public void layoutInContainer(Container container, int startCol,
            int startRow)
    {
        spinbox.layoutInContainer(container, startCol, startRow);
    }


    public TSSpinBox getSpinBox()
    {
        return spinbox.getSpinBox();
    }

    /**
     * The value is set first in every case. A null flag disables the spin box, a tristate flag
     * leaves its enabled state alone, and otherwise enabled follows the flag.
     */
    public void setValue(Bool enable, ConInt val)
    {
        spinbox.setValue(val);
        if (enable == null) {
            // disable all
            spinbox.setEnabled(false);
        } else if (!((Primitive)enable).isTristate()) {
            spinbox.setEnabled(enable.isTrue());
        }

        DialogUtil.setValue(enable, button);
    }

    /**
     * val may be null to read only the flag. The flag ends tristate if the spin box is, and
     * otherwise becomes the spin box's enabled state, overriding what was read from the checkbox.
     */
    public void getValue(Bool enable, ConInt val)
    {
        if (val != null) {
            spinbox.getValue(val);
        }

        DialogUtil.getValue(enable, button);

        if (enable == null) {
            return;
        }

        if (spinbox.isTristate()) {
            ((Primitive)enable).setTristate(true);
        } else {
            enable.setValue(spinbox.isEnabled());
        }
    }

    public boolean checkValue(ConInt v)
    {
        return spinbox.checkValue(v);
    }

    /**
     * The range is checked only when the feature is switched on. A null or false flag always
     * passes.
     */
    public boolean checkValue(Bool enable, ConInt v)
    {
        if (enable != null && enable.isTrue()) {
            return checkValue(v);
        }
        return true;
    }
}
