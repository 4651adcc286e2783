/*
 * Wraps one SNMJOnlyFirmwareUpg panel in a tabless dialog panel, after registering the upgrade
 * resource bundle. When the upgrade panel reports the device unsupported, construction stops
 * before any panel is added.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class SNMJOnlyFirmUpgHolder extends NoTabDialogPanel {

	SNMJOnlyFirmwareUpg upgDialog;
	Device dev;

	public SNMJOnlyFirmUpgHolder(Device dev) {

		// A null address makes the upgrade panel look up the MAC address itself.
		this(dev, null);
	}

	public SNMJOnlyFirmUpgHolder(Device dev, String deviceHardwareAddress) {

		this.dev = dev;

		try {
			// Registration errors are swallowed, so construction goes on even if the bundle is
			// already registered or fails.
			ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
		} catch (RuntimeException e) {
		}

		upgDialog = new SNMJOnlyFirmwareUpg(dev, deviceHardwareAddress);
		// On this early return, no panel is added and create is never called.
		if (upgDialog.deviceNotSupported)
			return;
		upgDialog.initialiseControls();

		addPanel("", upgDialog);
		create();
	}

	@Override
	public boolean OKClicked() {

		return super.OKClicked();
	}

	public void setParent(Frame parent) {

		upgDialog.setParent(parent);
	}
}
