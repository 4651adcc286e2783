/*
 * Declares a password target: canSetPassword reports whether a password can be set, and
 * setPassword sets it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface SetPasswordCommandIF extends CommandIF {
  public abstract boolean canSetPassword();

  public abstract boolean setPassword();
}
