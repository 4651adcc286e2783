package com.pelberel.nm.plugins;

/**
 * Implemented by the holder of the plugin manager
 */
public interface HasPluginManager
{
	public PluginManagerIF getPluginManager();
}
