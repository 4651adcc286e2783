package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run backup and report whether it may run through canBackup.
 */
public interface BackupCommandIF extends CommandIF {

	public boolean backup();

	public boolean canBackup();

}
