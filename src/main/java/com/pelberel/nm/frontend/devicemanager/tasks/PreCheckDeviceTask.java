package com.pelberel.nm.frontend.devicemanager.tasks;

import shiva.nm.core.ClientSnmpSession;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.MultiDevice;

public class PreCheckDeviceTask implements Task
{
  private Device device;


// Constructor

  public PreCheckDeviceTask (Device device)
  {
    this.device = device;
  }


// Methods

  /*
   * A task that ensures that the device is sufficiently available to make
   * tasks work against it.
   */
  public boolean perform ()
  {
    // Multi and file devices need no SNMP session and always pass.
    if (device instanceof MultiDevice || device instanceof FileDevice)
      return true;

    ClientSnmpSession clientSNMPSession = (ClientSnmpSession) (Object) device.get("ClientSnmpSession");
    // A missing or unopened session returns false, which makes TaskManager discard the rest of the
    // batch.
    if (clientSNMPSession == null)
      return false;

    if (!clientSNMPSession.hasSession())
      return false;

    return true;
  }
}
