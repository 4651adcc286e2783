/*
 * Provides the assistant page that picks an R1 protocol and records it in the interface's
 * Signaling string as "R1" followed by the selection's tag. R1Info binds the R1Protocols table
 * together with the Signaling string. CreateControls must pass it to init before the superclass
 * builds the controls. After this page the assistant goes to DS0List or Framing.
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
 *  Class: AsR1TypePanel
 *
 *  The AsR1TypePanel is a panel for the R1Protocols WAN assistant.  The
 *   selected protocol is stored in Signaling with an "R1" prefix.
 *
 **************************************************************************/
public class AsR1TypePanel extends CSWanAssistantPanel {

    /**************************************************************************
     *  Constructor: AsR1TypePanel
     **************************************************************************/
    public AsR1TypePanel(WANInterface wi) {
        super(wi);
    }

    /**************************************************************************
     *  CreateControls
     *
     *  Sets up the panel info and creates the controls for this panel.
     **************************************************************************/
    public boolean CreateControls() {
        init(new R1Info(getInterface()));
        return super.CreateControls();
    }

    class R1Info extends WanPanelPartialInfo {
        public R1Info(WANInterface wi) {
            super((ConStringTable) ((ClientObject) wi).get("R1Protocols"), "R1Protocols", (ConString) ((ClientObject) wi).get("Signaling"), "Signaling", 1);
        }
        
        public String getNextPrimitiveName(WanAssistantSelection selection) {
            // Only a T1 line that also has a DS0List attribute goes to DS0List; any other line, or
            // a T1 line without that attribute, goes to Framing.
            return getInterface().isT1Line() && ((ClientObject) getInterface()).get("DS0List") != null ? "DS0List" : "Framing";
        }
        
        public boolean applyChanges(WANInterface wi) {
            ConString signaling = (ConString) ((ClientObject) wi).get("Signaling");
            // Without a Signaling attribute nothing is written, not even the selection, and the
            // page reports failure.
            if (signaling == null)
                return false;
            WanAssistantSelection selection = (WanAssistantSelection) getSelection();
            // Example: a selection tagged T stores "R1T" in Signaling; the tag is cast to String,
            // so selections on this page must carry String tags.
            signaling.setValue(new StringBuffer("R1").append((String) selection.getTag()).toString());
            return WanHelp.setValue(wi, selection);
        }
    }
}
