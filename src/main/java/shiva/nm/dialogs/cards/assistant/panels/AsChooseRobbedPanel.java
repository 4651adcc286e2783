package shiva.nm.dialogs.cards.assistant.panels;

import java.util.Enumeration;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.primitives.ConStringTable;

/**************************************************************************
 *  Class: AsChooseRobbedPanel
 *
 *  First page of the WAN assistant for a line whose only signaling is
 *  robbed bit: chooses the family of robbed bit supervision (E&M, FXS,
 *  FXS 4ESS, FXS 5ESS, FXO). The page of that family follows.
 *
 **************************************************************************/
public class AsChooseRobbedPanel extends CSWanAssistantPanel {

	/** The families, each with the prefix its RobbedBits keys start with. */
	static final String[][] FAMILIES = {
		{"EM", ""}, {"FXS", "FXS"}, {"FXS4ESS", "4ESS"}, {"FXS5ESS", "5ESS"}, {"FXO", "FXO"}
	};

	/** E&M keys are the ones of no other family. */
	static boolean inFamily(String key, String family) {
		String prefix = null;
		for (int i = 0; i < FAMILIES.length; i++) {
			if (FAMILIES[i][0].equals(family))
				prefix = FAMILIES[i][1];
			else if (FAMILIES[i][1].length() > 0 && key.startsWith(FAMILIES[i][1]))
				return false;
		}
		return prefix != null && key.startsWith(prefix);
	}

	/**
	 * @return the keys of the line's RobbedBits table that belong to family, as a table
	 * whose current value is the line's when it is one of them
	 */
	static ConStringTable familyTable(WANInterface wi, String family) {
		ConStringTable all = (ConStringTable) ((ClientObject) wi).get("RobbedBits");
		ConStringTable t = new ConStringTable();
		if (all == null)
			return t;
		for (Enumeration e = all.keys(); e.hasMoreElements(); ) {
			String key = (String) e.nextElement();
			if (inFamily(key, family))
				t.add(key, all.lookup(key).map());
		}
		if (all.getKey() != null && t.isValid(all.getKey()))
			t.setValue(all.getKey());
		return t;
	}

	final class ChooseRobbedInfo extends WanPanelInfo {
		public ChooseRobbedInfo(WANInterface wi) {
			super(families(wi), "ChooseRobbed", LIST);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			return new StringBuffer((String) selection.getTag()).append("RobbedBits").toString();
		}

		public boolean applyChanges(WANInterface wi) {
			ConStringTable types = (ConStringTable) ((ClientObject) wi).get("SignalingTypes");
			if (types != null && types.isValid("RobbedBit"))
				types.setValue("RobbedBit");
			return WanHelp.setValue(primitive(), (WanAssistantSelection) getSelection());
		}
	}

	/** The families that have at least one key in the line's table; the current one selected. */
	static ConStringTable families(WANInterface wi) {
		ConStringTable all = (ConStringTable) ((ClientObject) wi).get("RobbedBits");
		ConStringTable t = new ConStringTable();
		for (int i = 0; i < FAMILIES.length; i++)
			if (familyTable(wi, FAMILIES[i][0]).size() > 0) {
				t.add(FAMILIES[i][0], WanHelp.get("IDS_" + FAMILIES[i][0] + "RobbedBits_Title"));
				if (all != null && all.getKey() != null && inFamily(all.getKey(), FAMILIES[i][0]))
					t.setValue(FAMILIES[i][0]);
			}
		return t;
	}

	/**************************************************************************
	 *  Constructor: AsChooseRobbedPanel
	 **************************************************************************/
	public AsChooseRobbedPanel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		init(new ChooseRobbedInfo(getInterface()));
		return super.CreateControls();
	}
}
