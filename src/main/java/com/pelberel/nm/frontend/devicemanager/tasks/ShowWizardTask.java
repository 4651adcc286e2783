/*
 * Shows a status message, then asks the device manager either to update the current wizard or to
 * launch a new one for the device. The device manager's boolean is returned, so false there stops
 * TaskManager's batch.
 */
package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import shiva.nm.device.Device;

/*
 * Task that either updates the current wizard or launches a new one
 */
public class ShowWizardTask implements Task
{
  DeviceManager deviceManager;
  Device device;
  private boolean toNewWizard;


// Constructor

  public ShowWizardTask (DeviceManager deviceManager, Device device,
                                     boolean toNewWizard)
  {
    this.deviceManager = deviceManager;
    this.device = device;
    this.toNewWizard = toNewWizard;
  }


// Methods

  public boolean perform()
  {
    // Chooses the mode: false means update the existing wizard, and true falls through to
    // launching a new one.
    if (!toNewWizard)
    {
      deviceManager.getNetManager().showStatus(ResUtil.get("IDS_CHECKWIZARDUPDATE"));
      return deviceManager.updateWizard(device);
    }

    deviceManager.getNetManager().showStatus(ResUtil.get("IDS_CHECKWIZARDLAUNCH"));
    return deviceManager.launchWizard(device);
  }

  /**
   * All ShowWizardTasks compare equal whatever their device or mode, so while one is pending,
   * TaskManager drops any other that is added.
   */
  public boolean equals (Object other)
  {
    if (other instanceof ShowWizardTask)
      return true;
    else
      return false;
  }
}
