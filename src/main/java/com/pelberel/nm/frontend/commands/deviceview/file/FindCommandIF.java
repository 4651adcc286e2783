/*
 * Callbacks a FindCommand checks for availability and calls to search.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface FindCommandIF extends CommandIF {
  boolean canFind();
  boolean find();
}
