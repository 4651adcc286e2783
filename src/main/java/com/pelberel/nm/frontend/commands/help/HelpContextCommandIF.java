/*
 * Delegate contract behind HelpContextCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpContextCommandIF extends CommandIF {
    boolean canHelpContext();
    boolean helpContext();
}
