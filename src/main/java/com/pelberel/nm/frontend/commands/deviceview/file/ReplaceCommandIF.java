/*
 * Callbacks a ReplaceCommand checks for availability and calls to replace.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface ReplaceCommandIF extends CommandIF {
  boolean canReplace();
  boolean replace();
}
