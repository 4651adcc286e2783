/*
 * Callbacks a SaveAsCommand checks for availability and calls to save.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface SaveAsCommandIF extends CommandIF {
    boolean canSaveAs();
    boolean saveAs();
}
