/*
 * Delegate contract for cutting: check availability, then perform the cut.
 */
package com.pelberel.nm.frontend.commands.deviceview.shell;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface CutCommandIF extends CommandIF {
    boolean canCut();

    boolean cut();
}
