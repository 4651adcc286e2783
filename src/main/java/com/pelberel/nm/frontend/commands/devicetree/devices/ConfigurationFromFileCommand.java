/*
 * Wraps a ConfigurationFromFileCommandIF delegate as an undoable command. canExecute combines a
 * null check, the manager's approval and canConfigurationFromFile. executeCommand records a
 * memento before calling configurationFromFile, and undo hands that memento back through
 * setMemento when canUndo allows.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ConfigurationFromFileCommand extends Command {

	/**
	 * Static resources shared by all instances of this command.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_CONFIGURATIONFROMFILE", "IDHH_CONFIGURATIONFROMFILE", null);

	ConfigurationFromFileCommandIF configurationFromFileCommandIF;

	public ConfigurationFromFileCommand(CommandManager commandManager,
			ConfigurationFromFileCommandIF configurationFromFileCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Optional implementor; with null, no memento is recorded and undo always returns false.
		this.mementoImplementor = mementoImplementor;
		this.configurationFromFileCommandIF = configurationFromFileCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The short-circuit chain keeps the delegate call last, after the null check and the
		// manager's approval.
		return configurationFromFileCommandIF != null
				&& commandManager.canExecute(this)
				&& configurationFromFileCommandIF.canConfigurationFromFile();
	}

	@Override
    public boolean executeCommand() {

		// Recorded before configurationFromFile runs, so the memento holds the state before it.
		// The memento is kept even when the delegate returns false.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return configurationFromFileCommandIF.configurationFromFile();
	}

	@Override
    public boolean undo() {

		// Returns setMemento's result only when canUndo holds and an implementor is present;
		// otherwise false.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}
	
	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
