package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Target for AddCommand. canAdd enables it, and add reports success.
 */
public interface AddCommandIF extends CommandIF {

	public boolean add();

	public boolean canAdd();
	
}
