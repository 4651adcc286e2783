package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;

/**************************************************************************
 *  Class: AsFXS5ESSRobbedBitsPanel
 *
 *  Robbed bit supervision page for FXS for a 5ESS switch.
 *
 **************************************************************************/
public class AsFXS5ESSRobbedBitsPanel extends AsRobbedBitsFamilyPanel {

	public AsFXS5ESSRobbedBitsPanel(WANInterface wi) {
		super(wi, "FXS5ESS");
	}
}
