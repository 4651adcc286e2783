/*
 * Delegate contract behind HelpDirectoryCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpDirectoryCommandIF extends CommandIF {
    boolean canHelpDirectory();
    boolean helpDirectory();
}
