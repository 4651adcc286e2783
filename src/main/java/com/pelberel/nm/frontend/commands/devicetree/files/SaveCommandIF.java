/*
 * Callbacks a SaveCommand checks for availability and calls to save.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface SaveCommandIF extends CommandIF {
    boolean canSave();
    boolean save();
}
