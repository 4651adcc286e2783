/*
 * Delegate contract behind HelpSearchCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpSearchCommandIF extends CommandIF{
    boolean canHelpSearch();
    boolean helpSearch();
}
