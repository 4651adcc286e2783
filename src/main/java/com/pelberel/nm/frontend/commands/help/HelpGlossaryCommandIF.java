/*
 * Delegate contract behind HelpGlossaryCommand: an availability check plus the action.
 */
package com.pelberel.nm.frontend.commands.help;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface HelpGlossaryCommandIF extends CommandIF {
    boolean canHelpGlossary();
    boolean helpGlossary();
}
