package com.pelberel.nm.plugins;

/**
 * One line of the plugin definitions: the menu level, the plugin class, the menu label and the
 * licensing module, and the plugin once it is created
 */
public class PluginDescriptor
{
	private String level;
	private String classID;
	private String menuLabel;
	private String module;
	private Pluggable plugin;

	public PluginDescriptor(String level, String classID, String menuLabel, String module)
	{
		this.level		= level;
		this.classID	= classID;
		this.menuLabel	= menuLabel;
		this.module		= module;
	}

	public String getLevel()
	{
		return level;
	}

	public String getClassID()
	{
		return classID;
	}

	public String getMenuLabel()
	{
		return menuLabel;
	}

	public String getModule()
	{
		return module;
	}

	public Pluggable getPlugin()
	{
		return plugin;
	}

	public void setPlugin(Pluggable plugin)
	{
		this.plugin = plugin;
	}

	public String toString()
	{
		return level + "|" + classID + "|" + menuLabel + "|" + module;
	}
}
