/*
 * Declares a reboot target: canReboot tells whether a reboot is allowed, and reboot performs it
 * and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RebootCommandIF extends CommandIF {
  public abstract boolean canReboot();

  public abstract boolean reboot();
}
