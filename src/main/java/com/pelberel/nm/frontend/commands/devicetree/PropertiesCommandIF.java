/*
 * Delegate for PropertiesCommand: canProperties enables it, and properties performs the action.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface PropertiesCommandIF extends CommandIF {
  public boolean canProperties();

  public boolean properties();
}
