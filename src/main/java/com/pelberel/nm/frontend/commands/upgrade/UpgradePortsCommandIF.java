package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Target of UpgradePortsCommand; canUpgradePorts decides whether the command is enabled.
 */
public interface UpgradePortsCommandIF extends CommandIF {
	public boolean canUpgradePorts();
	public boolean upgradePorts();
}
