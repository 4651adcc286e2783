/*
 * Provides the signaling page of the WAN assistant: the user picks a type from SignalingTypes, and
 * the choice decides what follows, a protocol sub-page, SwitchType, DataFormat or Framing.
 * SignalingInfo writes the selection and copies the tag into Signaling unless a protocol sub-page
 * will store it with a prefix. CreateControls must init the info before the superclass builds the
 * controls. Item events re-check whether an extended assistant's Done button may be enabled.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.WANInterface;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.assistant.ExtendedAssisted;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelPartialInfo;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**************************************************************************
 *  Class: AsSignalingPanel
 *
 *  The AsSignalingPanel class is a panel for the SignalingTypes WAN assistant.
 *
 **************************************************************************/
public final class AsSignalingPanel extends CSWanAssistantPanel implements JCItemListener {
	final class SignalingInfo extends WanPanelPartialInfo {
		public SignalingInfo(WANInterface wi) {
			super((ConStringTable) ((ClientObject) wi).get("SignalingTypes"), "SignalingTypes", (ConString) ((ClientObject) wi).get("Signaling"), "Signaling", 2);
		}
		
		public String getNextPrimitiveName(WanAssistantSelection selection) {
			// Tags are compared case-sensitively. Example: "R1" goes to R1Protocols only when the
			// interface has that table; without it, like "INC" and any unknown tag, it falls
			// through to Framing. "PRI" always leads to SwitchType and "None" to DataFormat.
			String sel = (String) selection.getTag();
			if (sel.equals("PRI"))
				return "SwitchType";
			if (sel.equals("RobbedBit") && ((ClientObject) getInterface()).get("RobbedBits") != null)
				return "RobbedBits";
			if (sel.equals("R1") && ((ClientObject) getInterface()).get("R1Protocols") != null)
				return "R1Protocols";
			if (sel.equals("R2") && ((ClientObject) getInterface()).get("R2Protocols") != null)
				return "R2Protocols";
			if (sel.equals("None"))
				return "DataFormat";
			if (sel.equals("INC"))
				return "Framing";
			return "Framing";
		}
		
		public boolean applyChanges(WANInterface wi) {
			ConString signaling = (ConString) ((ClientObject) wi).get("Signaling");
			if (signaling == null)
				return false;
			WanAssistantSelection selection = (WanAssistantSelection) getSelection();
			WanHelp.setValue(wi, selection);
			
			// Protocol sub-panels set Signaling themselves
			String nextPrimitive = getNextPrimitiveName(selection);
			// Example: choosing "PRI" stores "PRI" in Signaling now, while choosing "R2" on an
			// interface with R2Protocols leaves Signaling untouched until the R2 page writes "R2"
			// plus its own tag.
			if (!(nextPrimitive.equals("RobbedBits") || nextPrimitive.equals("R1Protocols") || nextPrimitive.equals("R2Protocols")))
				signaling.setValue((String) selection.getTag());
			return WanHelp.setValue(wi, selection);
		}
		
		public String[] getDisplayStrings() {
			// The three display strings are help for the primitive's name, help for its current
			// value, and an empty third string.
			String[] str = {WanHelp.getHelp(primitiveName()), WanHelp.getHelp(primitive().toString()), ""};
			return str;
		}
	}

	/**************************************************************************
	 *  Constructor: AsSignalingPanel
	 **************************************************************************/
	public AsSignalingPanel(WANInterface wi) {
		super(wi);
	}

	/**************************************************************************
	 *  CreateControls
	 *
	 *  Sets up the panel info and creates the controls for this panel.
	 **************************************************************************/
	public boolean CreateControls() {
		init(new SignalingInfo(getInterface()));
		return super.CreateControls();
	}

	public void itemStateChanged(JCItemEvent event) {
		if (getAssisted() instanceof ExtendedAssisted) {
			ExtendedAssisted assisted = (ExtendedAssisted) getAssisted();
			assisted.getDoneButton().setEnabled(canDone());
		}
	}
}
