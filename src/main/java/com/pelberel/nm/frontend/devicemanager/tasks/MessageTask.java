/*
 * Puts a localized message on the status line and always returns true, so it never stops a batch.
 * If a device is given, the message is formatted with the device's name, taken from the
 * "DeviceName" value inside its "DeviceInfo" object. Equality compares both the message id and the
 * device, so TaskManager skips a task that repeats one already pending.
 */
package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConString;

/*
 * Task that outputs the given status message from the passed in device
 */
public class MessageTask implements Task
{
  String messageId;
  /**
   * Null selects the plain, unformatted message.
   */
  Device device;
  DeviceManager deviceManager;

// Constructor

  public MessageTask (String messageId, DeviceManager deviceManager)
  {
    this.messageId = messageId;
    this.deviceManager = deviceManager;
  }

  public MessageTask (String messageId, DeviceManager deviceManager, Device device)
  {
    this(messageId,deviceManager);
    this.device = device;
  }


// Methods

  public boolean perform()
  {
    if (messageId != null && messageId.length() > 0)
    {
      String message = null;
      // With a device but no DeviceInfo or no DeviceName, message stays null and an empty status
      // is shown instead of the unformatted text.
      if (device != null)
      {
        DeviceInfo deviceInfo = (DeviceInfo) device.get("DeviceInfo");
        if (deviceInfo != null)
        {
          ConString value = (ConString)((ClientObject) deviceInfo).get("DeviceName");
          if (value != null && value.toString() != null)
            message = ResUtil.get(messageId,value.toString());
        }
      }
      else
        message = ResUtil.get(messageId);
      // Keeps showStatus from receiving null.
      if (message == null)
        message = "";
      deviceManager.getNetManager().showStatus(message);
    }

    return true;
  }

  /**
   * Null-safe comparison of both fields: for example, two tasks with id "X" and null devices are
   * equal, but "X" with a device against "X" without one is not.
   */
  private boolean equals (MessageTask other)
  {
    return ((messageId == null && other.messageId == null) || (messageId != null && other.messageId != null && messageId.equals(other.messageId))) &&
           ((device == null && other.device == null) || (device != null && other.device != null && device.equals(other.device)));
  }

  /**
   * Routes MessageTask arguments to the private field-by-field comparison; any other type is
   * unequal.
   */
  public boolean equals (Object other)
  {
    if (other instanceof MessageTask)
      return this.equals((MessageTask)other);
    else
      return false;
  }
}
