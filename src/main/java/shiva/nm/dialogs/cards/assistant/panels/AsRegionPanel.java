/*
 * Provides the assistant page that picks an R2 protocol from the R2Protocols table and stores it
 * in Signaling as "R2" plus the selection's tag, then always moves on to Framing. RegionInfo is
 * created in CreateControls and handed to init before the superclass builds the controls. The
 * structure matches the R1 page except for the prefix, the fixed next page, and the
 * setDisplayHelp(false) call made while building the info.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelPartialInfo;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**************************************************************************
 *  Class: AsRegionPanel
 *
 *  The AsRegionPanel is a panel for the R2Protocols WAN assistant.  The
 *   selected protocol is stored in Signaling with an "R2" prefix.
 *
 **************************************************************************/
public final class AsRegionPanel extends CSWanAssistantPanel {
    
    final class RegionInfo extends WanPanelPartialInfo {
        public RegionInfo(WANInterface wi) {
            super((ConStringTable) ((ClientObject) wi).get("R2Protocols"), "R2Protocols", (ConString) ((ClientObject) wi).get("Signaling"), "Signaling", 1);
            setDisplayHelp(false);
        }
        
        public String getNextPrimitiveName(WanAssistantSelection selection) {
            return "Framing";
        }
        
        public boolean applyChanges(WANInterface wi) {
            ConString signaling = (ConString) ((ClientObject) wi).get("Signaling");
            // A missing Signaling attribute makes applyChanges return false before the selection
            // itself is written.
            if (signaling == null)
                return false;
            WanAssistantSelection selection = (WanAssistantSelection) getSelection();
            // Signaling is set before WanHelp.setValue, and the result of setValue alone decides
            // the return value; a tag T becomes "R2T".
            signaling.setValue(new StringBuffer("R2").append((String) selection.getTag()).toString());
            return WanHelp.setValue(wi, selection);
        }
    }

    /**************************************************************************
     *  Constructor: AsRegionPanel
     **************************************************************************/
    public AsRegionPanel(WANInterface wi) {
        super(wi);
    }

    /**************************************************************************
     *  CreateControls
     *
     *  Sets up the panel info and creates the controls for this panel.
     **************************************************************************/
    public boolean CreateControls() {
        init(new RegionInfo(getInterface()));
        return super.CreateControls();
    }

}
