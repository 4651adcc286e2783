/*
 * Delegate for RemoveDeviceFolderCommand: canRemoveDeviceFolder gates it, and removeDeviceFolder
 * performs the removal.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RemoveDeviceFolderCommandIF extends CommandIF {
  public boolean canRemoveDeviceFolder();

  public boolean removeDeviceFolder();
}
