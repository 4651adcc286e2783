/*
 * Declares an icon-view target: canOpenAsIcon checks whether it is available, and openAsIcon opens
 * it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface OpenAsIconCommandIF extends CommandIF {
  public abstract boolean canOpenAsIcon();

  public abstract boolean openAsIcon();
}
