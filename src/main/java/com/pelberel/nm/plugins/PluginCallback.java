package com.pelberel.nm.plugins;

/**
 * Called by a plugin before it works on its devices and when it is done with them
 */
public interface PluginCallback
{
	/**
	 * @param access_specifier 0 exclusive access, 1 monitoring, 2 configuring
	 * @return true if the plugin may go on
	 */
	public boolean taskEntry(Pluggable pluggable, PluggableParams params, int access_specifier);

	public boolean taskExit(Pluggable pluggable, PluggableParams params);
}
