package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run commitConfiguration and report through canCommitConfiguration whether it
 * may.
 */
public interface CommitConfigurationCommandIF extends CommandIF {

	public boolean commitConfiguration();

	public boolean canCommitConfiguration();

}
