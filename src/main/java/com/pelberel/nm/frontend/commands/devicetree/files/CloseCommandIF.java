/*
 * Declares a file-removal target: canRemoveFile checks whether a file can be removed, and
 * removeFile removes it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CloseCommandIF extends CommandIF {
  public abstract boolean canRemoveFile();

  public abstract boolean removeFile();
}
