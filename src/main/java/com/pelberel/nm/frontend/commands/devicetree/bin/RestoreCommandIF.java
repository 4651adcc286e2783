package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run restore and report through canRestore whether it is currently allowed.
 */
public interface RestoreCommandIF extends CommandIF {

	public boolean restore();

	public boolean canRestore();
	
}
