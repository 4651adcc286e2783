/*
 * Callbacks a SelectAllCommand checks for availability and calls to select.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface SelectAllCommandIF extends CommandIF {
  boolean canSelectAll();
  boolean selectAll();
}
