/*
 * Delegate for PasteCommand: canPaste gates it, and paste carries it out.
 */
package com.pelberel.nm.frontend.commands.devicetree;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface PasteCommandIF extends CommandIF {
  public boolean canPaste();

  public boolean paste();
}
