package com.pelberel.nm.plugins;

import com.pelberel.nm.plugins.event.PluginEventListener;

import java.awt.Menu;

/**
 * What the views and the main window ask of the plugin manager
 */
public interface PluginManagerIF
{
	public void addPluginEventListener(PluginEventListener l);

	public void removePluginEventListener(PluginEventListener l);

	public boolean pluginsActive();

	public void populateMenu(Menu menu, String hotspot);

	public IconDefinition[] getConfiguratorIcons();

	public IconDefinition[] getMonitorIcons();

	public PluggableParams getParams();
}
