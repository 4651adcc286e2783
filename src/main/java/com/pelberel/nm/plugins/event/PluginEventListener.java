package com.pelberel.nm.plugins.event;

import java.util.EventListener;

/**
 * Told when a plugin enters and leaves its task
 */
public interface PluginEventListener extends EventListener
{
	public void pluginEntry(PluginEvent e);

	public void pluginExit(PluginEvent e);
}
