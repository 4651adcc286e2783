/*
 * Callbacks a DeleteCommand checks for availability and calls to delete.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface DeleteCommandIF extends CommandIF {
  boolean canDelete();
  boolean delete();
}
