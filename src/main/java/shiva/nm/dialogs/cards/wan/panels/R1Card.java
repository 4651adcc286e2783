/*
 * R1 signalling card whose single combo, labelled with the country caption, is bound to the
 * interface's "R1Protocols" table. setValues loads the combo, getValues stores the selection back,
 * and getR1Protocol returns the selected text.
 */
package shiva.nm.dialogs.cards.wan.panels;

import java.awt.Choice;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConStringTable;

public class R1Card extends OneChoiceCard {
    
    public R1Card() {
        
        super("IDS_R1", "IDS_Country");
    }
    
    public void setValues(WANInterface wi) {
        getComboBox().setValue(
                (ConStringTable) ((ClientObject) wi).get("R1Protocols"));
    }
    
    public void getValues(WANInterface wi) {
        getComboBox().getValue(
                (ConStringTable) ((ClientObject) wi).get("R1Protocols"));
        
    }

    public String getR1Protocol(){
		return ((Choice)getComboBox()).getSelectedItem();
	}
}
