/*
 * Wraps a FetchConfigurationCommandIF delegate as an undoable command. canExecute checks for a
 * delegate, the manager's approval and canFetchConfiguration. executeCommand snapshots state
 * through the optional MementoImplementor before it calls fetchConfiguration, and undo passes that
 * snapshot to setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class FetchConfigurationCommand extends Command {

	/**
	 * Static resources shared by every FetchConfigurationCommand.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_FETCHCONFIGURATION", "IDHH_FETCHCONFIGURATION", null);

	FetchConfigurationCommandIF fetchConfigurationCommandIF;

	public FetchConfigurationCommand(CommandManager commandManager,
			FetchConfigurationCommandIF fetchConfigurationCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Optional; a null implementor means no memento is recorded and undo returns false.
		this.mementoImplementor = mementoImplementor;
		this.fetchConfigurationCommandIF = fetchConfigurationCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The delegate's own check runs only after the null check and the manager's approval both
		// pass.
		return fetchConfigurationCommandIF != null
				&& commandManager.canExecute(this)
				&& fetchConfigurationCommandIF.canFetchConfiguration();
	}

	@Override
    public boolean executeCommand() {

		// The memento is taken before fetchConfiguration runs, so undo returns to the state before
		// the fetch. Call this only after canExecute, since the delegate is not null-checked.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return fetchConfigurationCommandIF.fetchConfiguration();
	}

	@Override
    public boolean undo() {

		// Returns false without restoring anything unless canUndo holds and an implementor exists.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
