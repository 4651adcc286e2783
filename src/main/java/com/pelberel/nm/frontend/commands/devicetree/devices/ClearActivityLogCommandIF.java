package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Lets an implementor run ClearActivityLog and report through canClearActivityLogCommand whether
 * it is allowed.
 */
public interface ClearActivityLogCommandIF extends CommandIF {

	public boolean ClearActivityLog();

	public boolean canClearActivityLogCommand();

}
