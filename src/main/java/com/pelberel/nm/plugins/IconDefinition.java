package com.pelberel.nm.plugins;

/**
 * An icon offered by a plugin: its image (null when the plugin is disabled for the devices) and
 * its label
 */
public class IconDefinition
{
	private Pluggable plugin;
	private String image;
	private String label;

	public IconDefinition(Pluggable plugin, String image, String label)
	{
		this.plugin = plugin;
		this.image	= image;
		this.label	= label;
	}

	public Pluggable getPlugin()
	{
		return plugin;
	}

	public String getImage()
	{
		return image;
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * @return true if the plugin can be run from the icon
	 */
	public boolean isEnabled()
	{
		return image != null;
	}

	/**
	 * @return true if the icon has a plugin and a label to show
	 */
	public boolean isValid()
	{
		return plugin != null && label != null;
	}
}
