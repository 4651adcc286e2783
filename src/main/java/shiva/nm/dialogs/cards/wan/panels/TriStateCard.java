package shiva.nm.dialogs.cards.wan.panels;

import shiva.nm.clientconfig.WANInterface;

/**
 * Card for Tristate signalling, which has nothing to configure.
 */
public class TriStateCard extends LabelCard {
	
    /**
     * Shows a not-applicable caption; the transfer methods do nothing.
     */
    public TriStateCard() {
		super("IDS_Tristate_Signalling", "IDS_NotApplicable");
	}
    
    public void setValues(WANInterface wi) {
	}
    
    public void getValues(WANInterface wi) {
	}
}
