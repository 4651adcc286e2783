/*
 * Wraps an UpgradeModules panel in a tabless dialog holder: the constructor adds it as the one
 * unnamed panel, calls create, then fills its table through initialiseControls.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class UpgradeModulesHolder extends NoTabDialogPanel {

	UpgradeModules upgradeModules;
	Device device;

	public UpgradeModulesHolder(Device dev) {

		device = dev;
		upgradeModules = new UpgradeModules(dev, DialogUtil.getFrame(this));
		addPanel("", upgradeModules);
		create();
		upgradeModules.initialiseControls();
	}

	public boolean OKClicked() {
		// Call to parent NoTabDialogPanel
		return super.OKClicked();
	}

}
