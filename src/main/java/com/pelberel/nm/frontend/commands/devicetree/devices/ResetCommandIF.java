/*
 * Declares a reset target: canReset reports whether a reset is possible, and reset performs it and
 * returns success.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ResetCommandIF extends CommandIF {
  public abstract boolean canReset();

  public abstract boolean reset();
}
