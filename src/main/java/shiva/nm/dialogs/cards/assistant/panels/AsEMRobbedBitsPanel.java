package shiva.nm.dialogs.cards.assistant.panels;

import shiva.nm.clientconfig.WANInterface;

/**************************************************************************
 *  Class: AsEMRobbedBitsPanel
 *
 *  Robbed bit supervision page for E&M (Wink Start, Delay Dial, Immediate Start).
 *
 **************************************************************************/
public class AsEMRobbedBitsPanel extends AsRobbedBitsFamilyPanel {

	public AsEMRobbedBitsPanel(WANInterface wi) {
		super(wi, "EM");
	}
}
