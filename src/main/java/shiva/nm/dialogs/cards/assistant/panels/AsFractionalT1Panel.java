/*
 * Assistant panel for the DS0List channel range, always followed by Framing. isInvalidRange reads
 * the typed range into the primitive and checks it against the line type, showing a message when
 * the range is rejected.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.NumberRangeString;

public class AsFractionalT1Panel extends CSWanAssistantPanel {

	class FractionalT1Info extends WanPanelInfo {
		public FractionalT1Info(WANInterface wi) {
			super(wi, "DS0List", 4);
		}

		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// The next step does not depend on the selection.
			return "Framing";
		}

		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}
	}

	public AsFractionalT1Panel(WANInterface wi) {
		super(wi);
	}

	public boolean CreateControls() {
		init(new FractionalT1Info(getInterface()));
		return super.CreateControls();
	}

	/**
	 * Returns true, after showing a message box, when the range is rejected, and false when it is
	 * accepted.
	 */
	public boolean isInvalidRange() {
		WANInterface wi = getInterface();
		TSLtdTextField text = getRange();

		NumberRangeString ds0List = (NumberRangeString)
			((ClientObject) wi).get("DS0List");

		// The text is copied into the DS0List primitive before any check runs.
		DialogUtil.getValue(ds0List, text);

		try {
			if (!DialogUtil.checkValue(ds0List, text) ||
				(wi.isT1Line() && ds0List.containsLargerThan(23)) ||
				(wi.isE1Line() && ds0List.containsLargerThan(31))) {
				throw new UserException("IDS_INVALIDRANGE", text);
			}
			return false;
		} catch (UserException e) {
			// Any UserException raised in the try block, including the one built above, ends up
			// here.
			DialogUtil.messageBox(e);
			return true;
		}
	}
}
