/*
 * Callbacks a PrintCommand checks for availability and calls to print.
 */
package com.pelberel.nm.frontend.commands.devicetree.files;

import com.pelberel.nm.frontend.commands.CommandIF;

public interface PrintCommandIF extends CommandIF {
    boolean canPrint();
    boolean print();
}
