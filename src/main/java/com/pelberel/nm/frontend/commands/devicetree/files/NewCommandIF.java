/*
 * Declares a creation target: canNew checks whether creation is allowed, and New creates and
 * returns success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface NewCommandIF extends CommandIF {
  public abstract boolean canNew();

  public abstract boolean New();
}
