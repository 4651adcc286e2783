package shiva.nm.dialogs.slotman;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
 * This is exactly the same as SlotPlugIn.java except for 1 line...
 * this is so that we can make the dialog instance SlotManBRIRover()
 * instead of SlotMan...
 */
public class SlotPlugInBRIRover extends SlotPlugIn {

	/**
	 * Everything except the panel class is inherited from SlotPlugIn.
	 */
	protected TabDialogPanel createPanel(Object param) {
		return new SlotManBRIRover((Device)param); // This is the only difference !
	}

}
