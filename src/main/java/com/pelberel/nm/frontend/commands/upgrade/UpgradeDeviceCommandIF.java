package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Target of UpgradeDeviceCommand; canUpgradeDevice decides whether the command is enabled.
 */
public interface UpgradeDeviceCommandIF extends CommandIF {
	public boolean canUpgradeDevice();
	public boolean upgradeDevice();
}
