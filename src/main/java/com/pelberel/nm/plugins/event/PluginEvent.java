/*
 * Carries one plugin entry or exit to listeners, with the plugin as event source, its params, the
 * id and the admission result.
 */
package com.pelberel.nm.plugins.event;

import com.pelberel.nm.plugins.Pluggable;
import com.pelberel.nm.plugins.PluggableParams;

import java.util.EventObject;

/**
 * A plugin's entry (id 0, with whether it was admitted) or exit (id 1)
 */
public class PluginEvent extends EventObject
{
	public static final int PLUGIN_ENTRY	= 0;
	public static final int PLUGIN_EXIT		= 1;

	private PluggableParams params;
	private int id;
	private boolean result;

	public PluginEvent(Pluggable pluggable, PluggableParams params, int id, boolean result)
	{
		super(pluggable);
		this.params = params;
		this.id		= id;
		this.result = result;
	}

	public Pluggable getPluggable()
	{
		// The cast holds because the only constructor hands super a Pluggable.
		return (Pluggable)getSource();
	}

	public PluggableParams getPluggableParams()
	{
		return params;
	}

	public int getID()
	{
		return id;
	}

	public boolean getResult()
	{
		return result;
	}
}
