/*
 * Delegate contract for pasting: check availability, then perform the paste.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface PasteCommandIF extends CommandIF{
    boolean canPaste();
    boolean paste();
}
