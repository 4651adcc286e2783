/*
 * Callbacks a CutCommand checks for availability and calls to cut.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CutCommandIF extends CommandIF {
  boolean canCut();
  boolean cut();
}
