package com.pelberel.nm.plugins;

/**
 * A plugin that edits the configuration of its devices; shown in the Configure menu and icons.
 */
public interface ConfiguratorPlugin extends Pluggable
{
}
