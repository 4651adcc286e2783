/*
 * Delegate for AddDeviceFolderCommand: canAddDeviceFolder gates canExecute, and addDeviceFolder
 * performs the action.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface AddDeviceFolderCommandIF extends CommandIF {

  public boolean canAddDeviceFolder();

  public boolean addDeviceFolder();
}
