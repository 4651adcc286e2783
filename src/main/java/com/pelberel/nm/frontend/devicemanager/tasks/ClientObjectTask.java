/*
 * Shows an optional localized status message, then brings one client object up to date. An action
 * object whose status is false is applied, and a config or stats object whose status is false is
 * read from the device. The boolean from perform goes back to TaskManager, which clears the
 * pending tasks and reports a failure when it is false.
 */
package com.pelberel.nm.frontend.devicemanager.tasks;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.StatsObject;

/*
 * Task that outputs the given status message and invokes either the
 * apply or readDevice method as required for the given ClientObject.
 */
public class ClientObjectTask implements Task
{
  ClientObject clientObject;
  DeviceManager deviceManager;
  String messageId;

// Constructor

  public ClientObjectTask (ClientObject clientObject, String messageId,
                           DeviceManager deviceManager)
  {
    this.clientObject = clientObject;
    this.messageId = messageId;
    this.deviceManager = deviceManager;
  }


// Methods

  public boolean perform ()
  {
    // Starts as success, so a null client object, an object whose status is already true, or an
    // object of any other type all report true without any device work.
    boolean fReturn = true;

    // A null or empty message id shows no status at all.
    if (messageId != null && messageId.length() > 0)
       deviceManager.getNetManager().showStatus(ResUtil.get(messageId));

    if (clientObject != null)
    {
      // The type checks run in order, so an object matching more than one of these types is
      // handled by the first branch that matches.
      if (clientObject instanceof ActionObject)
      {
        if (!((ActionObject)clientObject).getStatus())
          fReturn = ((ActionObject)clientObject).apply();
      }
      else if (clientObject instanceof ConfigObject)
      {
        if (!((ConfigObject)clientObject).getStatus())
          fReturn = ((ConfigObject)clientObject).readDevice();
      }
      else if (clientObject instanceof StatsObject)
      {
        if (!((StatsObject)clientObject).getStatus())
          fReturn = ((StatsObject)clientObject).readDevice();
      }
    }
    return fReturn;
  }

  /*
   * Task is equal if the clientObjects are the same.
   */
  public boolean equals (Object other)
  {
    // Equality rests only on the client object, and TaskManager.addTask uses Vector.contains, so a
    // second task for an equal client object is not queued while the first is still pending.
    if (other instanceof ClientObjectTask)
    {
      // Two tasks that both hold a null client object count as equal.
      if (clientObject == null)
        return (((ClientObjectTask)other).clientObject == null);
      else
        return clientObject.equals(((ClientObjectTask)other).clientObject);
    }
    else
      return false;
  }
}
