package com.pelberel.nm.plugins;

import java.awt.Menu;

/**
 * A plugin: it offers itself in a menu and as icons for the devices in the parameters, and is
 * asked to terminate when its device closes.
 */
public interface Pluggable
{
	/**
	 * @param menu the menu, labelled with the plugin's menu label, to add the plugin's items to
	 * @param params the devices, frame and callback the plugin works with
	 * @return true if the plugin populated the menu
	 */
	public boolean populateMenu(Menu menu, PluggableParams params);

	/**
	 * @return the icons of the plugin, or null for none
	 */
	public IconDefinition[] getIcons(PluggableParams params);

	/**
	 * @return false if the plugin refuses to terminate
	 */
	public boolean taskTerminate();
}
