/*
 * Lets an implementor carry out emptyBin and report whether it is available through canEmptyBin.
 */
package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface EmptyBinIF extends CommandIF {

	public boolean emptyBin();

	public boolean canEmptyBin();
	
}
