/*
 * Assistant panel for the ToneDialing primitive. It routes the same way as the data format panel:
 * to DS0List if present, otherwise to Framing.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

public class AsDialTypePanel extends CSWanAssistantPanel {

	class DialTypeInfo extends WanPanelInfo {
		public DialTypeInfo(WANInterface wi) {
			super(wi, "ToneDialing", 2);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// The next step depends only on whether DS0List exists, not on the tone or pulse
			// choice the user made.
			return (((ClientObject) getInterface()).get("DS0List") == null) ? "Framing" : "DS0List";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsDialTypePanel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		// The info is created here, ahead of super.CreateControls, and not in the constructor.
		init(new DialTypeInfo(getInterface()));
		return super.CreateControls();
	}
}
