/*
 * Pairs a guided combo box with a single checkbox attached to it, so that the checkbox state and a
 * ConStringTable index move together. setValue reads a table into the controls, and getValue
 * writes the controls back into a table. A null table disables the whole panel in either
 * direction. An index of zero stands for the unchecked state, and the combo box is enabled only
 * while the index is non-zero.
 */
package shiva.nm.dialogs.general;

import java.awt.Container;
import java.awt.GridBagLayout;

import shiva.nm.dialogs.controls.ItemSelectableDrivenPanel;
import shiva.nm.dialogs.controls.TSCheckbox;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSGuidedComboBox;
import shiva.nm.dialogs.controls.TSGuidedComponent;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

public class UpdateStatePanel extends MyPanel {
    protected TSGuidedComboBox combobox;
    protected TSCheckbox checkbox;

    public UpdateStatePanel(String caption) {
        super();
        setLayout(new GridBagLayout());
        combobox = new TSGuidedComboBox();
        combobox.useThisPanel(false);
        combobox.setAsCheckBoxGroup(false);
        checkbox = new TSCheckbox(caption);

        // The checkbox is the combo box's only member and is attached at index 0, the same index
        // that getValue and setValue pass to the combo box.
        combobox.add(checkbox);
        combobox.attach(0);
    }

    public void layoutInContainer(Container cont, int xpos, int ypos) {
        combobox.layoutInContainer(cont, xpos, ypos);
    }

    public TSComboBox getComboBox() {
        return combobox.getComboBox();
    }

    /**
     * A tristate combo box only marks the table as tristate and leaves its index alone. A disabled
     * combo box writes index 0, which setValue reads back as unchecked, so the off state survives
     * a round trip.
     */
    public void getValue(ConStringTable cs) {
        if (cs == null)
            setEnabled(false);
        else {
            if (combobox.isTristate())
                cs.setTristate(true);
            else if (combobox.isEnabled())
                combobox.getValue(cs, 0);
            else
                cs.setIndex(0);
        }
    }

    public void setValue(ConStringTable cs) {
        if (cs == null)
            setEnabled(false);
        else {
            // Any non-zero index counts as checked. Index 2 gives a ticked checkbox and an enabled
            // combo box, while index 0 gives an unticked one with the combo box disabled.
            Bool bool = new Bool(cs.getIndex() != 0);
            if (cs.isTristate())
                bool.setTristate(true);
            combobox.setValue(cs, 0);

            DialogUtil.setValue(bool, checkbox);
            // In the tristate case the combo box keeps whatever enabled state it already had.
            if (!cs.isTristate())
                combobox.setEnabled(cs.getIndex() != 0);
        }
    }
}
