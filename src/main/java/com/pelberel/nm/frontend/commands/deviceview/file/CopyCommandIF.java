/*
 * Callbacks a CopyCommand checks for availability and calls to copy.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CopyCommandIF extends CommandIF {
  boolean canCopy();
  boolean copy();
}
