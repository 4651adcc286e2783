/*
 * Declares the popup-insert target: canAddPopupFile checks whether the action is allowed, and
 * addPopupFile performs it and reports success.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface InsertPopupCommandIF extends CommandIF {
  public abstract boolean canAddPopupFile();

  public abstract boolean addPopupFile();
}
