/*
 * Record of one running plugin, its params and access specifier, set only at construction and
 * stored as a value in the manager's active-plugins table.
 */
package com.pelberel.nm.plugins;

class ActivePluginsTableEntry
{
	private Pluggable pluggable;
	private PluggableParams params;
	/**
	 * A value of 0 on either entry blocks sharing any overlapping device.
	 */
	private int access_specifier;

	ActivePluginsTableEntry(Pluggable pluggable, PluggableParams params, int access_specifier)
	{
		this.pluggable	= pluggable;
		this.params			= params;
		this.access_specifier	= access_specifier;
	}

	Pluggable getPlugin()
	{
		return pluggable;
	}

	PluggableParams getParams()
	{
		return params;
	}

	int getAccessSpecifier()
	{
		return access_specifier;
	}
}
