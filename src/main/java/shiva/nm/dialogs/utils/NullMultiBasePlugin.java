/*
 * Wraps BasePlugin so that when the first device is a MultiDevice there is no menu item,
 * populateMenu adds nothing and returns false, and no icons are given; otherwise BasePlugin's
 * behaviour is used.
 */
package shiva.nm.dialogs.utils;

import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.PluggableParams;

import java.awt.Menu;
import java.awt.MenuItem;

import shiva.nm.device.MultiDevice;

public abstract class NullMultiBasePlugin
	extends BasePlugin
{
	protected MenuItem getMenuItem() {
		// Tests the params field held by BasePlugin, not an argument, so it must already be set.
		return params.getDevices()[0] instanceof MultiDevice ? null : super.getMenuItem();
	}
	public boolean populateMenu(Menu menu, PluggableParams params) {
		return params.getDevices()[0] instanceof MultiDevice ? false : super.populateMenu(menu, params);
	}
	public IconDefinition[] getIcons(PluggableParams params) {
		return params.getDevices()[0] instanceof MultiDevice ? null : super.getIcons(params);
	}
}
