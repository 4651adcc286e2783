/*
 * PRI personality card: one labelled combo is bound to the interface's "PRIPersonnality" string
 * table. setValues fills the combo from that table, getValues writes the selection back into it,
 * and getPRIPersonnality returns the selected text.
 */
package shiva.nm.dialogs.cards.wan.panels;

import java.awt.Choice;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConStringTable;

public class PRIPersonnalityCard extends OneChoiceCard {
    
    public PRIPersonnalityCard() {
        super("IDS_PRIPersonnality", "IDS_PRI:");
    }
    
    public void setValues(WANInterface wi) {
        getComboBox().setValue(
                (ConStringTable) ((ClientObject) wi).get("PRIPersonnality"));
    }
    
    public void getValues(WANInterface wi) {
        getComboBox().getValue(
                (ConStringTable) ((ClientObject) wi).get("PRIPersonnality"));
        
    }
    
    public String getPRIPersonnality() {
        return ((Choice) getComboBox()).getSelectedItem();
    }
}
