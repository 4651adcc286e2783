/*
 * Delegate for RemoveFolderCommand: canRemoveFolder gates it, and removeFolder performs it.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RemoveFolderCommandIF extends CommandIF {
  public boolean canRemoveFolder();

  public boolean removeFolder();
}
