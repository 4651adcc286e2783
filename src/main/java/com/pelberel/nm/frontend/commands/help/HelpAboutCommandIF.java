/*
 * Delegate contract behind HelpAboutCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpAboutCommandIF extends CommandIF {
    boolean canHelpAbout();
    boolean helpAbout();
}
