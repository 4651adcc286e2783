/*
 * Callbacks a RemoveFileCommand checks for availability and calls to remove.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface RemoveFileCommandIF extends CommandIF {
    boolean canRemoveFile();
    boolean removeFile();
}
