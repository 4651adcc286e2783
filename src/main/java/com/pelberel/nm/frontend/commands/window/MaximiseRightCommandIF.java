/*
 * Target interface MaximiseRightCommand queries before acting and then calls.
 */
package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface MaximiseRightCommandIF extends CommandIF {
    boolean canMaximiseRight();
    boolean maximiseRight();
}
