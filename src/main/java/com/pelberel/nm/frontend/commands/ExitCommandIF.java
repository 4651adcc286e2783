/*
 * Target an ExitCommand checks with canExit, then asks to exit.
 */
package com.pelberel.nm.frontend.commands;

public interface ExitCommandIF extends CommandIF {
	public boolean canExit();
	public boolean exit();
}
