/*
 * Builds the tabbed LAN-to-LAN settings panel for one device. The constructor first has the
 * device's "LtoL" object read from the device, then adds a site-list tab and an IP RIP tab before
 * creating controls and initialising the panels. dispose closes both child panels first, then
 * tries to null each field declared by the runtime class, ignoring any it cannot set, before
 * handing over to the superclass.
 */
package shiva.nm.dialogs.lantolan;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.LtoL;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class LanToLanLaunchTab extends TabDialogPanel {
	Device dev;
	LanToLanSiteList siteListDialog;
	LanToLanIPRIP ipRipDialog;

	public boolean dispose() {
		if (siteListDialog != null)
			siteListDialog.dispose();
		if (ipRipDialog != null)
			ipRipDialog.dispose();

		Field refs[] = this.getClass().getDeclaredFields();

		for (int i = 0; i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch (Exception e) {
			}
		}
		return super.dispose();

	} // dispose

	public LanToLanLaunchTab(Device device) {
		dev = device;

		LtoL lanToLan = (LtoL) device.get("LtoL");
		((ConfigObject) lanToLan).readDevice();

		siteListDialog = new LanToLanSiteList(device);
		ipRipDialog = new LanToLanIPRIP(device);

		this.addPanel(StringTable.get("IDS_Sites"), siteListDialog);
		this.addPanel(StringTable.get("IDS_IPRIP"), ipRipDialog);

		// A failure in either setup step is only logged, so construction still finishes with
		// whatever panels were built.
		if (!CreateControls()) {
			Trace.error(this, "LaunchTab CreateControls failed.");
		}

		if (!InitialisePanels()) {
			Trace.error(this, "LaunchTab InitialisePanels failed.");
		}
	} // constructor

	public boolean OKClicked() {
		return super.OKClicked();

	} // OKClicked
} // class
