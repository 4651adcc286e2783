package com.pelberel.nm.frontend.commands.toolbar;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * Target of ToolBarConfigureCommand; canToolBarConfigure decides whether the command is enabled.
 */
public interface ToolBarConfigureCommandIF extends CommandIF {
	public boolean canToolBarConfigure();
	public boolean toolBarConfigure();
}
