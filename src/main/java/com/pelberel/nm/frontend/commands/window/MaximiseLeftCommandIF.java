package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * <p>Title: Maximise Left Interface</p>
 * <p>Description: MaximiseLeftCommandIF interface for Maximise Left Command Class</p>
 */

public interface MaximiseLeftCommandIF extends CommandIF {
    /**
     * canMaximiseLeft gates canExecute. maximiseLeft's result becomes the command's result.
     */
    boolean canMaximiseLeft();
    boolean maximiseLeft();
}
