/*
 * Label-only card that shows the nothing-to-configure text under the given title. Its setValues
 * and getValues leave both the interface and the display untouched.
 */
package shiva.nm.dialogs.cards.wan.panels;

import shiva.nm.clientconfig.WANInterface;

public abstract class NothingToConfigureCard extends LabelCard {
    public NothingToConfigureCard(String sigResource) {
		super(sigResource, "IDS_NothingToConfigure");
	}
    
    public void setValues(WANInterface wi) {
        // do nothing
    }
    
    public void getValues(WANInterface wi) {
        // do nothing
    }
}
