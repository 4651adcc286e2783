/*
 * Clear-channel signalling card: a single labelled combo is bound to the interface's "DataFormat"
 * string table. setValues loads that table into the combo, and getValues writes the selection back
 * into it.
 */
package shiva.nm.dialogs.cards.wan.panels;

import java.awt.Choice;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.primitives.ConStringTable;

public class ClearChannelCard extends OneChoiceCard {
	
	public ClearChannelCard(){
		super("IDS_ClearChannel","IDS_DataFormat");
	}
	
	public void setValues(WANInterface wi) {
		getComboBox().setValue((ConStringTable)((ClientObject)wi).get("DataFormat"));
	}
	
	public void getValues(WANInterface wi) {
		getComboBox().getValue((ConStringTable)((ClientObject)wi).get("DataFormat"));
	}
	
	/**
	 * Returns the shown text of the current selection through the AWT Choice API.
	 */
	public String getDataFormat(){
		return ((Choice)getComboBox()).getSelectedItem();
	}
}
