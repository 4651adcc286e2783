package com.pelberel.nm.plugins;

import java.util.EventObject;

/**
 * A click on a plugin's icon, with the parameters the plugin is to run with
 */
public class IconEvent extends EventObject
{
	private IconDefinition icon;
	private PluggableParams params;

	public IconEvent(Object source, IconDefinition icon, PluggableParams params)
	{
		super(source);
		this.icon = icon;
		this.params = params;
	}

	public IconDefinition getIconDefinition()
	{
		return icon;
	}

	public PluggableParams getParams()
	{
		return params;
	}
}
