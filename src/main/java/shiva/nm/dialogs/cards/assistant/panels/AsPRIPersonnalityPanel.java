/*
 * Assistant panel for PRIPersonnality. Its info is built in the constructor and leads to DS0List
 * or Framing depending on the line type.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

/**
 * The PRI personnality panel.  During construction, create the panel info
 * to allow the panel to initialize itself.
 */
public class AsPRIPersonnalityPanel extends CSWanAssistantPanel {

	class PRIPersonnalityInfo extends WanPanelInfo {
		public PRIPersonnalityInfo(WANInterface wi) {
			super(wi, "PRIPersonnality");
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// DS0List follows only on an E1 line that has a DS0List property. A T1 line goes to
			// Framing even if it has a DS0List.
			return ((getInterface().isE1Line()) && ((ClientObject) getInterface()).get("DS0List") != null) ? "DS0List" : "Framing";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsPRIPersonnalityPanel(WANInterface wi) {
		super(wi);
		// The info reads the enclosing panel's interface, so it is created after super(wi).
		init(new PRIPersonnalityInfo(getInterface()));
	}
}
