/*
 * Delegate for CopyCommand: canCopy enables it, and copy carries it out.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CopyCommandIF extends CommandIF {
  public boolean canCopy();

  public boolean copy();
}
