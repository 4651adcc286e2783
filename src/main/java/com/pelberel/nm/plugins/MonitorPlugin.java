package com.pelberel.nm.plugins;

/**
 * A plugin that monitors its devices; shown in the Monitor menu and icons.
 */
public interface MonitorPlugin extends Pluggable
{
}
