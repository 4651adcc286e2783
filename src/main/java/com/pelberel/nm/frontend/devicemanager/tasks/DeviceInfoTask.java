/*
 * Registers itself as a listener on every descriptor passed in, so type changes reported after
 * construction are collected as they happen. Each change is recorded and announced on the status
 * line with the device's IP address. When perform later finds any recorded change, it detaches
 * every selected descriptor's device, shuts the devices down without saving, clears the active
 * device, reopens the device manager and refreshes the tree icons. It then returns false so
 * TaskManager abandons the rest of the batch; with no change it returns true.
 */
package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.nm.frontend.devicemanager.Descriptor;
import com.pelberel.nm.frontend.devicemanager.DescriptorListener;
import com.pelberel.nm.frontend.devicemanager.DeviceDescriptor;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import java.util.Enumeration;
import java.util.Vector;

public class DeviceInfoTask implements Task, DescriptorListener
{
  /**
   * This message is formatted with the changed device's IP address.
   */
  private static final String messageId="IDS_DeviceManager_DeviceTypeChanged";
  DeviceManager deviceManager;
  /**
   * Stays null until a type change is reported, and is set back to null after a reload, so being
   * non-null is the "changed" flag.
   */
  private Vector _changedDevices;


// Constructor

  public DeviceInfoTask (Vector deviceDescriptors, DeviceManager deviceManager)
  {
    this.deviceManager = deviceManager;
    Enumeration e = deviceDescriptors.elements();
    while (e.hasMoreElements())
      ((Descriptor)e.nextElement()).addDescriptorListener(this);
  }


// Methods

  public boolean perform()
  {
    Vector allDescriptors = deviceManager.getSelectedDeviceDescriptors();

    if (deviceTypeChanged())
    {
      // Every selected descriptor loses its device, not just the ones whose type changed.
      for (int i=0;i<allDescriptors.size();i++)
        ((DeviceDescriptor)allDescriptors.elementAt(i)).setDevice(null);

      // Shutdown all devices (without saving)
      deviceManager.shutdownSelected(false);
      deviceManager.setActiveDevice(null);

      deviceManager.getSelectedDevices();

      deviceManager.open();
      deviceManager.getDeviceTreeView().refreshDeviceNodesIcons();
      _changedDevices.removeAllElements();
      // Going back to null makes deviceTypeChanged false, so a later perform returns true unless a
      // new change has been reported since.
      _changedDevices = null;

      return false;                                 // Stop processing tasks until device is reloaded
    }

    return true;                                    // Willing to carry on regardless
  }

  public void descriptorUpdate (Descriptor descriptor)
  {
    // Updates from descriptors of other kinds are ignored.
    if (!(descriptor instanceof DeviceDescriptor))
      return;

    DeviceDescriptor devDescriptor = (DeviceDescriptor) descriptor;

    if (devDescriptor.hasTypeChanged())
    {
      // Created lazily on the first change; a descriptor that reports a change again is appended
      // again.
      if (_changedDevices == null)
        _changedDevices = new Vector(5);
      _changedDevices.addElement(devDescriptor);
      deviceManager.getNetManager().showStatus(ResUtil.get(messageId,devDescriptor.getIPAddress()));
    }
  }

  /**
   * The vector is only created just before an element is added, so non-null here means at least
   * one change was recorded.
   */
  private boolean deviceTypeChanged ()
  {
    return _changedDevices != null;
  }

  private Vector changedDevices ()
  {
    return _changedDevices;
  }
}
