/*
 * Shows a checking message and has the plugin manager instantiate its plugins, doing nothing when
 * no manager was given. It always returns true.
 */
package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.plugins.PluginManager;
import com.pelberel.resources.manager.ResUtil;

/*
 * Task that shows a status message and instantiates the plugins
 */
public class PluginsTask implements Task
{
  PluginManager  pluginManager;
  DeviceManager deviceManager;

// Constructor

  public PluginsTask (PluginManager pluginManager, DeviceManager deviceManager)
  {
    this.pluginManager = pluginManager;
    this.deviceManager = deviceManager;
  }

// Methods

  public boolean perform()
  {
    if (pluginManager != null)
    {
      deviceManager.getNetManager().showStatus(ResUtil.get("IDS_CHECKDETAILS"));
      pluginManager.instantiatePlugins();
    }

    return true;
  }

  /**
   * Every PluginsTask equals every other, so TaskManager keeps at most one pending at a time.
   */
  public boolean equals (Object other)
  {
    if (other instanceof PluginsTask)
      return true;
    else
      return false;
  }
}
