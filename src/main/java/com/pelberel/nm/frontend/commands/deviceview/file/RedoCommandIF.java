/*
 * Callbacks a RedoCommand checks for availability and calls to redo.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RedoCommandIF extends CommandIF {
  boolean canRedo();
  boolean redo();
}
