/*
 * Target an ExecutePluginCommand checks with canExecutePlugin, then runs.
 */
package com.pelberel.nm.frontend.commands;

public interface ExecutePluginCommandIF extends CommandIF {
	public boolean canExecutePlugin();
	public boolean executePlugin();
}
