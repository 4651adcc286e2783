/*
 * Target a RescanPluginsCommand checks with canRescanPlugins, then invokes rescanPlugins.
 */
package com.pelberel.nm.frontend.commands;

public interface RescanPluginsCommandIF extends CommandIF {
	public boolean canRescanPlugins();
	public boolean rescanPlugins();
}
