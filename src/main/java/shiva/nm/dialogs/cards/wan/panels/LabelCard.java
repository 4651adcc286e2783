/*
 * Base for signalling cards that show one left-aligned line of text instead of controls. The text
 * is looked up once in the constructor. initializeControls places the label alone in a one-cell
 * grid, anchored west with 10-pixel margins on all sides, and subclasses still supply setValues
 * and getValues.
 */
package shiva.nm.dialogs.cards.wan.panels;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.utils.DialogUtil;

public abstract class LabelCard extends SignallingCard {
    
    private GrayLabel _label;
    
    public LabelCard(String titleResource,
            String labelResource) {
        super(titleResource);
        _label = new GrayLabel(ResUtil.get(labelResource),Label.LEFT);
    }
    
    public void initializeControls() {
        setLayout(new GridBagLayout());
        DialogUtil.constrain(this, _label, 0, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                10, 10, 10, 10);
    }
    
}
