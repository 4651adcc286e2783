/*
 * Assistant panel for the DataFormat primitive. It goes on to DS0List when the interface has one
 * and to Framing when it does not.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

public class AsDataFormatPanel extends CSWanAssistantPanel {

	class DataFormatInfo extends WanPanelInfo {
		public DataFormatInfo(WANInterface wi) {
			super(wi, "DataFormat", 1);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// For example, an interface with no DS0List property skips the fractional panel and
			// goes straight to Framing.
			return (((ClientObject) getInterface()).get("DS0List") == null) ? "Framing" : "DS0List";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsDataFormatPanel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		// Each call to CreateControls creates a fresh info and hands it to init before the base
		// class builds the controls.
		init(new DataFormatInfo(getInterface()));
		return super.CreateControls();
	}
}
