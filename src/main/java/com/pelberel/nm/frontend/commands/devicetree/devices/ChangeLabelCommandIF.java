package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run changeLabel and report through canChangeLabel whether it is possible.
 */
public interface ChangeLabelCommandIF extends CommandIF {

	public boolean changeLabel();

	public boolean canChangeLabel();

}
