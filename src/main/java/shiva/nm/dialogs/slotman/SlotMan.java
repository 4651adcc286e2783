/*
 * Dialog that holds one slot-list page for a Device. The constructor stores the device, builds the
 * page through the overridable constructSlotListPanel, adds it, then runs CreateControls and
 * InitialisePanels, and it only logs a failure of either step. Because constructSlotListPanel runs
 * inside this constructor, an override can rely on dev but not on fields of its own subclass.
 */
package shiva.nm.dialogs.slotman;

import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.utilities.Trace;

/** LR Slot Manager dialog
  */
public class SlotMan extends NoTabDialogPanel
{
	Device dev;
	SlotListPanel slotListPanel;

	/**
	 * Drops the device reference and disposes the page before the base dispose.
	 */
	public boolean dispose()
	{
		dev = null;
		if (slotListPanel != null)
		{
			slotListPanel.dispose ();
			slotListPanel = null;
		}
		return super.dispose();
	}

	public SlotMan(Device dv)
    {
        super();
        dev = dv;

		constructSlotListPanel ();
		addPanel(StringTable.get("IDS_Slot_List"), slotListPanel);

        if (!CreateControls()) {
			Trace.error(this, "SlotMan CreateControls failed.");
		}
        if (!InitialisePanels()) {
			Trace.error(this, "SlotMan InitialisePanels failed.");
		}
    }
	public void constructSlotListPanel ()
	{
		slotListPanel = new SlotListPanel (dev);
	}
	/**
	 * Returns false, and does not pass OK to the page, when checkControls rejects the current
	 * values.
	 */
	public boolean OKClicked()
	{
		if (!panel.checkControls()) {
			return false;
		}

		// Do the OKClicked stuff
		panel.OKClicked();

		return true;
	}
	public void addToolTips()
	{
		slotListPanel.addToolTips();
	}
}
