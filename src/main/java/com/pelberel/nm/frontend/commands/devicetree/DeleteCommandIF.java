/*
 * Delegate for DeleteCommand: canDelete enables it, and delete performs it.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface DeleteCommandIF extends CommandIF {
  public boolean canDelete();

  public boolean delete();
}
