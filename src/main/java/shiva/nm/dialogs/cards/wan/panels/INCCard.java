/*
 * INC signalling card whose only content is the inherited nothing-to-configure label.
 */
package shiva.nm.dialogs.cards.wan.panels;

public class INCCard extends NothingToConfigureCard {
    public INCCard() {
        super("IDS_INC");
    }    
}
