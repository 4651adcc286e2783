package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;

/**************************************************************************
 *  Class: AsFXSRobbedBitsPanel
 *
 *  Robbed bit supervision page for FXS (loop start or ground start).
 *
 **************************************************************************/
public class AsFXSRobbedBitsPanel extends AsRobbedBitsFamilyPanel {

	public AsFXSRobbedBitsPanel(WANInterface wi) {
		super(wi, "FXS");
	}
}
