/*
 * Callbacks a FindAgainCommand checks for availability and calls to search.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface FindAgainCommandIF extends CommandIF {
  boolean canFindAgain();
  boolean findAgain();
}
