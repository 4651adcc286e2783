package com.pelberel.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs a command when an action (a button press) occurs. The command is either given directly,
 * or named and looked up in a provider at the time of the action, so a command registered later
 * under that name is the one run.
 */
public class ActionListenerCommandAdapter implements ActionListener
{
	private Command command;
	private String commandID;
	private CommandProvider provider;

	public ActionListenerCommandAdapter(Command command)
	{
		this.command = command;
	}

	public ActionListenerCommandAdapter(String commandID, CommandProvider provider)
	{
		this.commandID = commandID;
		this.provider = provider;
	}

	public void setCommand(Command command)
	{
		this.command = command;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (command != null)
			command.execute();
		else if (provider != null && commandID != null)
			provider.execute(commandID);
	}
}
