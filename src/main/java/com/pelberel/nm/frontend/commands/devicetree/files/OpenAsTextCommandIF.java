/*
 * Declares a text-view target: canOpenAsText checks whether it is available, and openAsText opens
 * it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface OpenAsTextCommandIF extends CommandIF {
  public abstract boolean canOpenAsText();

  public abstract boolean openAsText();
}
