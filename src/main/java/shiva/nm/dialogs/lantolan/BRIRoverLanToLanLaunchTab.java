/*
 * Builds the top-level LAN-to-LAN tab dialog for a device. It reads the device's LtoL settings,
 * then adds a sites tab and an IP RIP tab, each a separate panel with its own controls. Disposal
 * releases both child panels before clearing this object's own fields.
 */
package shiva.nm.dialogs.lantolan;

import java.lang.reflect.Field;

import shiva.nm.clientconfig.LtoL;
import shiva.nm.device.Device;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.TabDialogPanel;
import shiva.nm.utilities.Trace;

public class BRIRoverLanToLanLaunchTab extends TabDialogPanel
{
	Device dev;
	BRIRoverLanToLanSiteList siteListDialog;
	LanToLanIPRIP ipRipDialog;

	public boolean dispose()
	{
		if(siteListDialog != null)
			((LanToLanSiteList)siteListDialog).dispose();
		if(ipRipDialog != null)
			ipRipDialog.dispose();
		// Sets every field declared by the runtime class to null so the panel holds no device or
		// child-panel references. A failure on any single field is ignored.
		Field[] refs = getClass().getDeclaredFields();
		for(int i = 0; i < refs.length; i++)
			try { refs[i].set(this, null); } catch(Exception e) {}
		return super.dispose();
	}

	/**
	 *  Create the top-level dialog.
	 */
	public BRIRoverLanToLanLaunchTab(Device device)
	{
		this.dev = device;
		LtoL lanToLan = (LtoL) device.get("LtoL");
		lanToLan.readDevice();
		siteListDialog = new BRIRoverLanToLanSiteList(device);
		ipRipDialog = new LanToLanIPRIP(device);
		addPanel(StringTable.get("IDS_Sites"), siteListDialog);
		addPanel(StringTable.get("IDS_IPRIP"), ipRipDialog);
		if (!CreateControls())
			Trace.error(this, "LaunchTab CreateControls failed.");
		if (!InitialisePanels())
			Trace.error(this, "LaunchTab InitialisePanels failed.");
	}

	public boolean OKClicked()
	{
		return super.OKClicked();
	}

}
