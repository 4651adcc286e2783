/*
 * Delegate contract behind HelpContentsCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpContentsCommandIF extends CommandIF {
    boolean canHelpContents();
    boolean helpContents();
}
