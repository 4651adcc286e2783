/*
 * Robbed-bit signalling card with one supervision combo bound to the interface's "RobbedBits"
 * string table. It creates both its label and its combo inside initializeControls, so that method
 * must run before setValues, getValues or getRobbedBit touch the combo.
 */
package shiva.nm.dialogs.cards.wan.panels;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;

public class RobbedBitCard extends SignallingCard {	

	private TSComboBox _robbedBitCombo;
	private GrayLabel _labelrobbedBitCombo;	

	public RobbedBitCard(){
		super("IDS_Robbed_Bit_Settings");
	}
	
	public void initializeControls(){
		setLayout( new GridBagLayout());
		
		// ** Robbed bit combo
		_labelrobbedBitCombo = new GrayLabel(ResUtil.get("IDS_Supervision:"));
		// The label and the combo share row 0, with the label in column 0 and the combo in column
		// 1, both anchored west with no fill.
		DialogUtil.constrain(this,_labelrobbedBitCombo,0,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,0.0,1.0,10,10,10,0);
		_robbedBitCombo = new TSComboBox();
		DialogUtil.constrain(this,_robbedBitCombo,1,0,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,10,10,10,10);			
	}

	public void setValues(WANInterface wi){
		_robbedBitCombo.setValue((ConStringTable)((ClientObject)wi).get("RobbedBits"));	
	}

	/**
	 * Writes the combo's current selection back into the same "RobbedBits" table that setValues
	 * read from.
	 */
	public void getValues(WANInterface wi){
		_robbedBitCombo.getValue((ConStringTable)((ClientObject)wi).get("RobbedBits"));	
	}

	/**
	 * Returns the displayed text of the selected supervision entry.
	 */
	public String getRobbedBit(){
		return ((Choice)_robbedBitCombo).getSelectedItem();
	}
}
