/*
 * Declares a graph-view target: canOpenAsGraph checks whether it is available, and openAsGraph
 * opens it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface OpenAsGraphCommandIF extends CommandIF {
  public abstract boolean canOpenAsGraph();

  public abstract boolean openAsGraph();
}
