/*
 * Declares the popup-creation target: canNewPopup reports whether the action is available, and
 * newPopup performs it.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface NewPopupCommandIF extends CommandIF {
  public abstract boolean canNewPopup();

  public abstract boolean newPopup();
}
