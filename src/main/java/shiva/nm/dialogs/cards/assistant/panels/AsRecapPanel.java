package shiva.nm.dialogs.cards.assistant.panels;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.dialogs.cards.assistant.WanPanelInfoList;
import shiva.nm.primitives.Primitive;

/**************************************************************************
 *  Class: AsRecapPanel
 *
 *  The last page of the WAN assistant: lists each parameter chosen on the
 *  way (panel title and chosen value). Done applies them.
 *
 **************************************************************************/
public class AsRecapPanel extends CSWanAssistantPanel {

	private WanPanelInfoList _infos;

	final class RecapInfo extends WanPanelInfo {
		public RecapInfo(WANInterface wi) {
			// The primitive only lets the base panel build its texts; nothing is chosen here.
			super((Primitive) ((ClientObject) wi).get("Signaling"), "RecapInfo", LIST);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			return null;
		}

		public boolean applyChanges(WANInterface wi) {
			return true;
		}

		/** Two columns: the parameter and the value chosen for it. */
		public void initVectors() {
			_strings = recap();
		}

		public String[] getDisplayStrings() {
			return null;
		}
	}

	/**************************************************************************
	 *  Constructor: AsRecapPanel
	 **************************************************************************/
	public AsRecapPanel(WANInterface wi, WanPanelInfoList infos) {
		super(wi);
		_infos = infos;
	}

	public boolean CreateControls() {
		init(new RecapInfo(getInterface()));
		return super.CreateControls();
	}

	/**
	 * The page is built before the path is known, so its rows are rebuilt each time it is shown.
	 */
	public boolean InitializeControls() {
		refreshList(recap());
		return super.InitializeControls();
	}

	public boolean canDone() {
		return true;
	}

	/**
	 * @return the parameter and value columns, one row per page passed that has something to show
	 */
	Vector[] recap() {
		Vector[] v = { new Vector(), new Vector() };
		if (_infos == null)
			return v;
		for (Enumeration e = _infos.infos(); e.hasMoreElements(); ) {
			WanPanelInfo info = (WanPanelInfo) e.nextElement();
			String[] s = info.getDisplayStrings();
			if (s == null)
				continue;
			v[0].addElement(info.hasTitle() ? info.panelTitle() : s[0]);
			v[1].addElement(s[1]);
		}
		return v;
	}
}
