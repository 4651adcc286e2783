package com.pelberel.nm.frontend.commands.window;

import com.pelberel.nm.frontend.commands.CommandIF;

/**
 * <p>Title: Auto Arrange Interface</p>
 * <p>Description: AutoArrangeCommandIF interface for AutoArrange Command Class</p>
 */

public interface AutoArrangeCommandIF extends CommandIF {
    /**
     * canAutoArrange gates canExecute. autoArrange's result becomes the command's result.
     */
    boolean canAutoArrange();
    boolean autoArrange();
}
