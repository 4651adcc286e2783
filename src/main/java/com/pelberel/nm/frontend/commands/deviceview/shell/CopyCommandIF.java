/*
 * Delegate contract for copying: check availability, then perform the copy.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CopyCommandIF extends CommandIF {
    boolean canCopy();
    boolean copy();
}
