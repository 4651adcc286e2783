/*
 * Delegate for AddFolderCommand: canAddFolder gates it, and addFolder does the work.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface AddFolderCommandIF extends CommandIF {

  public boolean canAddFolder();

  public boolean addFolder();
}
