/*
 * Declares a removal target: canRemoveDevice checks whether the device can be removed, and
 * removeDevice removes it and reports the result.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RemoveDeviceCommandIF extends CommandIF {
  public abstract boolean canRemoveDevice();

  public abstract boolean removeDevice();
}
