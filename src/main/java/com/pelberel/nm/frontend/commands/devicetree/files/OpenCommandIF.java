/*
 * Callbacks an OpenCommand queries for availability and invokes to open.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface OpenCommandIF extends CommandIF {
    boolean canOpen();
    boolean open();
}
