/*
 * Declares a file-adding target: canAddFile checks whether a file can be added, and addFile adds
 * it and returns success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface InsertCommandIF extends CommandIF {
  public abstract boolean canAddFile();

  public abstract boolean addFile();
}
