/*
 * Stores commands in a Hashtable by id; execute looks the id up when called, and a null command
 * removes the entry.
 */
package com.pelberel.util;

import java.util.Hashtable;

/**
 * A {@link CommandProvider} backed by a Hashtable.
 */
public class CommandProviderImpl implements CommandProvider
{
	private Hashtable commands = new Hashtable();

	public Command getCommand(String commandID)
	{
		// Hashtable rejects a null key, so a null id yields null here.
		return (commandID == null) ? null : (Command) commands.get(commandID);
	}

	public Command setCommand(String commandID, Command command)
	{
		if (command == null)
			return (Command) commands.remove(commandID);
		return (Command) commands.put(commandID, command);
	}

	public boolean execute(String commandID)
	{
		Command command = getCommand(commandID);
		if (command == null)
			return false;
		command.execute();
		return true;
	}
}
