/*
 * Provides the assistant page that picks the SwitchType value of a WAN interface and always leads
 * to the SwitchVariant page, whose variant list is filtered by the interface's switch type.
 * CreateControls passes a SwitchTypeInfo to init before the superclass builds the controls, and
 * applyChanges only writes the selection through WanHelp.setValue and returns its result.
 */
package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;
import shiva.nm.dialogs.cards.assistant.CSWanAssistantPanel;
import shiva.nm.dialogs.cards.assistant.WanAssistantSelection;
import shiva.nm.dialogs.cards.assistant.WanHelp;
import shiva.nm.dialogs.cards.assistant.WanPanelInfo;

/**************************************************************************
 *  Class: AsSwitchTypePanel
 *
 *  The AsSwitchTypePanel is a panel for the SwitchType WAN assistant.
 *
 **************************************************************************/
public class AsSwitchTypePanel extends CSWanAssistantPanel {

	/**************************************************************************
	 *  Constructor: AsSwitchTypePanel
	 **************************************************************************/
	public AsSwitchTypePanel(WANInterface wi) {
		super(wi);
	}

	/**************************************************************************
	 *  CreateControls
	 *
	 *  Sets up the panel info and creates the controls for this panel.
	 **************************************************************************/
	public boolean CreateControls() {
		init(new SwitchTypeInfo(getInterface()));
		return super.CreateControls();
	}

	class SwitchTypeInfo extends WanPanelInfo {
		public SwitchTypeInfo(WANInterface wi) {
			super(wi, "SwitchType", 1);
		}
		
		/**
		 * The variant page reads the interface's SwitchType to filter its list.
		 */
		public String getNextPrimitiveName(WanAssistantSelection selection) {
			return "SwitchVariant";
		}
		
		public boolean applyChanges(WANInterface wi) {
			return WanHelp.setValue(wi, (WanAssistantSelection) getSelection());
		}	
	}

}
