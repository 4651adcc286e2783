/*
 * Delegate contract for undo: an availability check and the action itself.
 */
package com.pelberel.nm.frontend.commands.deviceview.file;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface UndoCommandIF  extends CommandIF {
    boolean canUndo();
    boolean undo();
}
