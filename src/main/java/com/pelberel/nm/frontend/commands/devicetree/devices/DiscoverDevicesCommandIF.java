package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run discoverDevices and report through canDiscoverDevices whether it may
 * run.
 */
public interface DiscoverDevicesCommandIF extends CommandIF {

	public boolean discoverDevices();

	public boolean canDiscoverDevices();

}
