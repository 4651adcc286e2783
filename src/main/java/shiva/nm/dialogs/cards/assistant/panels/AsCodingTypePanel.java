/*
 * Assistant panel for the Coding primitive. It builds its info in the constructor, and that info
 * chooses the next step from the interface's properties.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

public class AsCodingTypePanel extends CSWanAssistantPanel {

	class CodingInfo extends WanPanelInfo {
		public CodingInfo(WANInterface wi) {
			super(wi, "Coding");
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// Goes on to LBO only if the interface has an LBO property. A null result ends the
			// chain, because getNextPanel then returns null.
			return (((ClientObject) getInterface()).get("LBO") == null) ? null : "LBO";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsCodingTypePanel(WANInterface wi) {
		super(wi);
		// The info reads the enclosing panel's interface, so super(wi) must run first.
		init(new CodingInfo(getInterface()));
	}
}
