package shiva.nm.dialogs.cards.wan.panels;

import shiva.nm.clientconfig.WANInterface;

/**
 * This class handles the Unknown Signalling Type configurations.
 */
public class UnknownCard extends LabelCard {
    
    /**
     * Fallback card for an unrecognised signalling type; nothing is read or written.
     */
    public UnknownCard() {
        super("IDS_UnknownSignalling_Title","IDS_UnknownSignalling_Caption");
    }
    
    public void setValues(WANInterface wi) {
    }
    
    public void getValues(WANInterface wi) {
    }
}
