package shiva.nm.dialogs.general;

import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.TSGuidedSpinBox;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSSpinBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.Tristate;

//****************************************************************
//* T I M E O U T  P A N E L                                     *
//*                                                              *
//****************************************************************
/*
    Draw a TimeoutPanel on a MyPanel
    The panel has:
    - a guidedSpinbox
		- a label on the right of the spin box
    - two RadioButtons that are grouped

    The constructor takes:
		- String - the label of the spinbox
		- String - the label of the first radio button
		- String - the label of the second radio button

 */

public class TimeoutPanel extends MyPanel implements Tristate
{
    protected TSGuidedSpinBox spinbox;


    /**
     * Unlike SuspendTimePanel, this lays itself out at once, starting at column 0, row 0 of this
     * panel.
     */
    public TimeoutPanel(String spinLabel, String rb1, String rb2)
    {
        setLayout(new GridBagLayout());
        /*
          I create an empty panel and a guidedSpinbox without layout
          because I want to provide my own layout
         */
        spinbox = new TSGuidedSpinBox(spinLabel);
        spinbox.useThisPanel(false);

        // I add the radio buttons
        spinbox.add(new TSRadioButton(rb1));
        spinbox.add(new TSRadioButton(rb2));
        // and now I make the connections between the radio buttons and the spin box
        spinbox.attach(1);

        spinbox.layoutInContainer(this, 0, 0);
    }

    public TSSpinBox getSpinBox()
    {
        return spinbox.getSpinBox();
    }

    public void setTristate(boolean set)
    {
        spinbox.setTristate(set);
    }

    public boolean isTristate()
    {
        return spinbox.isTristate();
    }

    /**
     * A null v is ignored. When the spin box is disabled, v becomes 0 unless the panel is
     * tristate, in which case v is left as it was.
     */
    public void getValue(ConInt v)
    {
        if (v != null) {
            if (spinbox.isEnabled()) {
                spinbox.getValue(v);
            } else if (!isTristate()) {
                v.setValue(0);
            }
        }
    }

    public void getValue(Bool enable, ConInt val)
    {
        spinbox.getValue(enable, val);
    }

    /**
     * enable must not be null, or the cast and isTristate call throw NullPointerException. True
     * selects radio button 1, and false selects button 0.
     */
    public void setValue(Bool enable, ConInt val)
    {
        spinbox.setValue(val);

        if (((Primitive)enable).isTristate()) {
            spinbox.getGroup().setTristate(true);
        } else {
            spinbox.select(enable.isTrue() ? 1 : 0);
        }
    }

    /**
     * A value of 0 means off. The spin box then shows the default instead of 0, and the first
     * radio button is chosen. For example, 0 with a default of 30 shows 30 with button 0 selected,
     * while any non-zero value selects button 1.
     */
    public void setValue(ConInt v)
    {
        spinbox.setValue(v);
        if (v != null) {
            if (v.getValue() == 0) {
                spinbox.getSpinBox().setValue(v.getDefault());
            }

            if (((Primitive)v).isTristate()) {
                spinbox.getGroup().setTristate(true);
            } else {
                spinbox.select(v.getValue() == 0 ? 0 : 1);
            }
        }
    }

    /**
     * Only a concrete value in an enabled spin box is range-checked. A null v, a tristate panel or
     * a disabled spin box always passes.
     */
    public boolean checkValue(ConInt v)
    {
        if (v != null && !isTristate()) {
            return spinbox.isEnabled() ? spinbox.checkValue(v) : true;
        } else {
            return true;
        }
    }

}
