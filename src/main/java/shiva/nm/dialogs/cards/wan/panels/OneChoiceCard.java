/*
 * Base for signalling cards made of one label and one combo box. The combo is created together
 * with the object, so subclasses can reach it through getComboBox in setValues, getValues or their
 * getters even before initializeControls lays it out. initializeControls puts the label in column
 * 0 and the combo in column 1 of a single row.
 */
package shiva.nm.dialogs.cards.wan.panels;

import com.pelberel.resources.manager.ResUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;

import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;

public abstract class OneChoiceCard extends SignallingCard {
    
    private GrayLabel _label;
    private TSComboBox _combo = new TSComboBox();
    
    
    public OneChoiceCard(String titleResource,
            String labelResource) {
        super(titleResource);
        _label = new GrayLabel(ResUtil.get(labelResource),Label.LEFT);
		
    }
    
    public void initializeControls() {
        setLayout(new GridBagLayout());
        DialogUtil.constrain(this, _label, 0, 0, 1, 1, GridBagConstraints.NONE,
                GridBagConstraints.WEST, 0.0, 1.0, 10, 10, 10, 0);
        DialogUtil.constrain(this, _combo, 1, 0, 1, 1,
                GridBagConstraints.NONE, GridBagConstraints.WEST, 1.0, 1.0,
                10, 10, 10, 10);
    }
    
    /**
     * Subclasses bind this shared combo to their own interface entry.
     */
    protected TSComboBox getComboBox(){
		return _combo;
	}
}
