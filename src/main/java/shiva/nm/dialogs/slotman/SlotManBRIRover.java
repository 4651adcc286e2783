/*
 * SlotMan variant that replaces the default page with SlotListPanelStatic, swapped in while the
 * SlotMan constructor runs.
 */
package shiva.nm.dialogs.slotman;

import shiva.nm.device.Device;

public class SlotManBRIRover extends SlotMan
{
    public SlotManBRIRover (Device dev)
    {
        super (dev);
    }

	public void constructSlotListPanel ()
	{
		slotListPanel = new SlotListPanelStatic (dev);
	}

}
