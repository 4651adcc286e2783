package com.pelberel.util;

/**
 * Holds commands by id.
 */
public interface CommandProvider
{
	/** The command registered under the id, or null. */
	public Command getCommand(String commandID);

	/** Registers (or, with null, removes) a command; returns the one it replaces, or null. */
	public Command setCommand(String commandID, Command command);

	/** Runs the command registered under the id; false when there is none. */
	public boolean execute(String commandID);
}
