/*
 * Holds one addCardDialog as the only page of a dialog without tabs, building and initialising it
 * on construction and logging any failure.
 */
package shiva.nm.dialogs.slotman;

import shiva.nm.clientconfig.SlotList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.utilities.Trace;

public class addCardPanel extends NoTabDialogPanel {

	public addCardPanel(Device device, SlotList sl, int[] indices, int adjuster) {
	
		addCardDialog addCard = new addCardDialog(device, sl, indices, adjuster);
		addPanel( "Add Card", addCard );

		if( !CreateControls() )
			Trace.error(this, "addCard CreateControls failed.");

		if( !InitialisePanels() )
			Trace.error(this, "addCard InitialisePanels failed.");
	}

	public boolean OKClicked() {
		// Failed checks keep the dialog open and nothing is added.
		if( !panel.checkControls() )
			return false;

		panel.OKClicked();

		return true;
	}
}
