package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run fetchConfiguration and report through canFetchConfiguration whether it
 * is allowed.
 */
public interface FetchConfigurationCommandIF extends CommandIF {

	public boolean fetchConfiguration();

	public boolean canFetchConfiguration();

}
