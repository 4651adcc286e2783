/*
 * Assistant panel for the LBO primitive and the last step in the chain, because its info never
 * names a next primitive.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

public class AsLBOPanel extends CSWanAssistantPanel {

	class LBOInfo extends WanPanelInfo {
		public LBOInfo(WANInterface wi) {
			super(wi, "LBO");
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// Returning null makes getNextPanel return null, so no panel follows this one.
			return null;
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsLBOPanel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		init(new LBOInfo(getInterface()));
		boolean returned = super.CreateControls();
		// Sorting is turned off only after the controls were built successfully, so the LBO
		// options stay in the order they arrive.
		if (returned) {
			getList().setSortable(false);
		}
		return returned;
	}
}
