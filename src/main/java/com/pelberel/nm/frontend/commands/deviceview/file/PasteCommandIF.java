/*
 * Callbacks a PasteCommand checks for availability and calls to paste.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface PasteCommandIF extends CommandIF {
  boolean canPaste();
  boolean paste();
}
