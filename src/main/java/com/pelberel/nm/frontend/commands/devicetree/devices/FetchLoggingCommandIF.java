package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run fetchLogging and report through canFetchLogging whether it is available.
 */
public interface FetchLoggingCommandIF extends CommandIF {

	public boolean fetchLogging();

	public boolean canFetchLogging();

}
