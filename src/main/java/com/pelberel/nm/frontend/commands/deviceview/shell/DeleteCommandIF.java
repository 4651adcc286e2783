/*
 * Delegate contract for deleting: check availability, then perform the delete.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface DeleteCommandIF  extends CommandIF {
    boolean canDelete();
    boolean delete();
}
