/*
 * Delegate for CutCommand: canCut gates execution, and cut performs it.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CutCommandIF extends CommandIF {
  public boolean canCut();

  public boolean cut();
}
