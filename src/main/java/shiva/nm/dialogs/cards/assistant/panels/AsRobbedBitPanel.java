/*
 * Provides the assistant page that picks a robbed-bit variant from the RobbedBits table and
 * mirrors it into Signaling with a "RobbedBit" prefix. Unlike the sibling pages, the constructor
 * itself calls init with a RobbedBitInfo right after super, so the info is set as soon as the
 * panel exists, and no CreateControls override is declared here.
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
 *  Class: AsRobbedBitPanel
 *
 *  The AsRobbedBitPanel class is a panel for the RobbedBits WAN assistant.
 *
 **************************************************************************/
public final class AsRobbedBitPanel extends CSWanAssistantPanel {
	final class RobbedBitInfo extends WanPanelPartialInfo {
		public RobbedBitInfo(WANInterface wi) {
			super((ConStringTable) ((ClientObject) wi).get("RobbedBits"), "RobbedBits", (ConString) ((ClientObject) wi).get("Signaling"), "Signaling", 1);
		}
	        
		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// ToneDialing comes first when the interface has it; otherwise DS0List if present,
			// else Framing.
			return ((ClientObject) getInterface()).get("ToneDialing") == null ? ((ClientObject) getInterface()).get("DS0List") != null ? "DS0List" : "Framing" : "ToneDialing";
		}
	        
		public boolean applyChanges(WANInterface wi) {
			// Like the R1 and R2 pages, the choice also goes into Signaling ("RobbedBit" + value).
			WanAssistantSelection selection = (WanAssistantSelection) getSelection();
			ConString signaling = (ConString) ((ClientObject) wi).get("Signaling");
			// A missing Signaling attribute does not stop the apply: the selection is still
			// written and its result returned.
			if (signaling != null)
				signaling.setValue(new StringBuffer("RobbedBit").append((String) selection.getTag()).toString());
			return WanHelp.setValue(wi, selection);
		}
	}

	/**************************************************************************
	 *  Constructor: AsRobbedBitPanel
	 **************************************************************************/
	public AsRobbedBitPanel(WANInterface wi) {
		super(wi);
		init(new RobbedBitInfo(getInterface()));		
	}
}
