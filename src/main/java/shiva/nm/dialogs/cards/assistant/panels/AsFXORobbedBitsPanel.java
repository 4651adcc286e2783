package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;

/**************************************************************************
 *  Class: AsFXORobbedBitsPanel
 *
 *  Robbed bit supervision page for FXO (loop start or ground start).
 *
 **************************************************************************/
public class AsFXORobbedBitsPanel extends AsRobbedBitsFamilyPanel {

	public AsFXORobbedBitsPanel(WANInterface wi) {
		super(wi, "FXO");
	}
}
