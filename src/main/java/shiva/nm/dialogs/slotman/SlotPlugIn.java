/*
 * Configures the base plugin's slot manager dialog with its bundle, title, size, icon and a
 * SlotMan panel for the device passed in, then closes the task when that panel is dismissed.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;
import java.awt.Panel;

import shiva.nm.clientconfig.RealSlotList;
import shiva.nm.core.ConfigList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class SlotPlugIn extends BasePlugin {

	protected String getBundleName() {
	    return "shiva.nm.dialogs.slotman.SlotManBundle";
	}

	protected String getDialogTitle() {
	    return ResUtil.get("IDS_SlotManDialog");
	}

	protected TabDialogPanel createPanel(Object param) {
	    return new SlotMan((Device)param);
	}

	protected Dimension getDialogSize() {
	    return new Dimension(630, 480);
	}

	protected String getIconImage() {
	    return ResUtil.get("IDR_NORMALCARD_32GIF");
	}

	protected String getIconString() {
	    return ResUtil.get("IDR_SlotIconLabel");
	}

	public void panelDismissed(Panel p) {
	    // Dismissals of other panels are ignored; for this one the task is exited and cleaned up
	    // whether or not it was cancelled.
	    if (p == pan) {
	        if (! pan.wasCancelled()){
	            updateRealSlotList(); // Make sure the real slot list is up-to-date
	            params.setRefreshGraphic(true);
            }
	        params.getCallback().taskExit(this, params);
	        cleanup();
	    }
	}

    private void updateRealSlotList() {
        // Only the first device's list is reread; a device without one is skipped.
        RealSlotList rsl = (RealSlotList)params.getDevices()[0].get("RealSlotList");
        if (rsl != null)
            ((ConfigList)rsl).readDevice();
    }
}
