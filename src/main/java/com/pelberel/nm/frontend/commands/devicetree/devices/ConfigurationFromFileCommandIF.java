package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run configurationFromFile and report through canConfigurationFromFile
 * whether it is available.
 */
public interface ConfigurationFromFileCommandIF extends CommandIF {

	public boolean configurationFromFile();

	public boolean canConfigurationFromFile();

}
