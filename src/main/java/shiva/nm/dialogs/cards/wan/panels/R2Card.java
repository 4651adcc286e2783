/*
 * Country-labelled card bound to the "R2Protocols" table. setValues loads the combo from it,
 * getValues writes the selection back, and getR2Protocol returns the selected text.
 */
package shiva.nm.dialogs.cards.wan.panels;

import java.awt.Choice;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConStringTable;

public class R2Card extends OneChoiceCard {
	
	public R2Card(){
		super("IDS_R2","IDS_Country");
	}
	
	public void setValues(WANInterface wi) {
		getComboBox().setValue((ConStringTable)((ClientObject)wi).get("R2Protocols"));
	}
	
	public void getValues(WANInterface wi) {
		getComboBox().getValue((ConStringTable)((ClientObject)wi).get("R2Protocols"));

	}

	public String getR2Protocol(){
		return ((Choice)getComboBox()).getSelectedItem();
	}
}
