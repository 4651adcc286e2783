package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;

/**************************************************************************
 *  Class: AsFXS4ESSRobbedBitsPanel
 *
 *  Robbed bit supervision page for FXS for a 4ESS switch.
 *
 **************************************************************************/
public class AsFXS4ESSRobbedBitsPanel extends AsRobbedBitsFamilyPanel {

	public AsFXS4ESSRobbedBitsPanel(WANInterface wi) {
		super(wi, "FXS4ESS");
	}
}
