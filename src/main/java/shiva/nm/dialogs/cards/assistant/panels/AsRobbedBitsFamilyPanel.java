/*
 * Builds the assistant page for one family of robbed bit supervision, named by the string each
 * subclass passes in: the constructor stores the family, and CreateControls hands the base a
 * FamilyInfo listing that family's values, then titles the page from a resource key built from the
 * family. On apply, the chosen tag is appended to "RobbedBit" and written to Signaling, and the
 * selection itself is stored through WanHelp.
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
 *  Class: AsRobbedBitsFamilyPanel
 *
 *  The robbed bit supervision page of one family (reached from
 *  AsChooseRobbedPanel): lists the line's RobbedBits values of that family.
 *  The choice goes to RobbedBits, and Signaling becomes "RobbedBit" + value.
 *
 **************************************************************************/
abstract class AsRobbedBitsFamilyPanel extends CSWanAssistantPanel {

	private String _family;

	final class FamilyInfo extends WanPanelPartialInfo {
		public FamilyInfo(WANInterface wi) {
			// _family is read here, so a FamilyInfo may be built only after the constructor has
			// set it, as CreateControls does.
			super(AsChooseRobbedPanel.familyTable(wi, _family), "RobbedBits", (ConString) ((ClientObject) wi).get("Signaling"), "Signaling", LIST);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// The next page is ToneDialing when the interface has that parameter; otherwise
			// DS0List when it has one, and otherwise Framing.
			return ((ClientObject) getInterface()).get("ToneDialing") == null ? ((ClientObject) getInterface()).get("DS0List") != null ? "DS0List" : "Framing" : "ToneDialing";
		}

		public boolean applyChanges(WANInterface wi) {
			WanAssistantSelection selection = (WanAssistantSelection) getSelection();
			ConString signaling = (ConString) ((ClientObject) wi).get("Signaling");
			// When the interface has no Signaling, only this step is skipped, and the result still
			// comes from WanHelp.setValue.
			if (signaling != null)
				signaling.setValue(new StringBuffer("RobbedBit").append((String) selection.getTag()).toString());
			return WanHelp.setValue(wi, selection);
		}
	}

	protected AsRobbedBitsFamilyPanel(WANInterface wi, String family) {
		super(wi);
		_family = family;
	}

	public boolean CreateControls() {
		// init must run before super.CreateControls, which builds the list from this info.
		init(new FamilyInfo(getInterface()));
		boolean created = super.CreateControls();
		setTitle(WanHelp.get("IDS_" + _family + "RobbedBits_Title"));
		return created;
	}
}
