package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run restoreAll and say beforehand, through canRestoreAll, whether it may
 * run.
 */
public interface RestoreAllCommandIF extends CommandIF {

	public boolean restoreAll();

	public boolean canRestoreAll();
	
}
