/*
 * Delegate contract behind HelpIndexCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpIndexCommandIF extends CommandIF {
    boolean canHelpIndex();
    boolean helpIndex();
}
