/*
 * Wraps a FetchLoggingCommandIF delegate as an undoable command. canExecute needs a delegate, the
 * manager's approval and canFetchLogging. executeCommand records a memento before calling
 * fetchLogging, and undo returns setMemento's result for that memento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class FetchLoggingCommand extends Command {

	/**
	 * Static, so the same resources serve all FetchLoggingCommand instances.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_FETCHLOGGING", "IDHH_FETCHLOGGING", null);

	FetchLoggingCommandIF fetchLoggingCommandIF;

	public FetchLoggingCommand(CommandManager commandManager,
			FetchLoggingCommandIF fetchLoggingCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// May be null, which disables both snapshotting and undo.
		this.mementoImplementor = mementoImplementor;
		this.fetchLoggingCommandIF = fetchLoggingCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Short-circuit order ensures canFetchLogging is only called on a present delegate the
		// manager has allowed.
		return fetchLoggingCommandIF != null
				&& commandManager.canExecute(this)
				&& fetchLoggingCommandIF.canFetchLogging();
	}

	@Override
    public boolean executeCommand() {

		// The snapshot comes before fetchLogging, so undo can go back to the state before it. The
		// delegate has no null guard here.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return fetchLoggingCommandIF.fetchLogging();
	}

	@Override
    public boolean undo() {

		// Needs canUndo and an implementor; otherwise false.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
