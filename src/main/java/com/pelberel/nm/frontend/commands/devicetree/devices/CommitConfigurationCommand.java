/*
 * Wraps a CommitConfigurationCommandIF delegate as an undoable command. canExecute needs a
 * delegate, the manager's approval and canCommitConfiguration. executeCommand snapshots state
 * through the optional MementoImplementor and then calls commitConfiguration. undo returns
 * setMemento's result for that snapshot.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class CommitConfigurationCommand extends Command {

	/**
	 * Static, shared by every CommitConfigurationCommand instance.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_COMMITCONFIGURATION", "IDHH_COMMITCONFIGURATION", null);

	CommitConfigurationCommandIF commitConfigurationCommandIF;

	public CommitConfigurationCommand(CommandManager commandManager,
			CommitConfigurationCommandIF commitConfigurationCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Stored in the inherited field; when it is null, executeCommand takes no snapshot and
		// undo returns false.
		this.mementoImplementor = mementoImplementor;
		this.commitConfigurationCommandIF = commitConfigurationCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Evaluated left to right and stops at the first false, so canCommitConfiguration runs
		// only for a present delegate the manager allows.
		return commitConfigurationCommandIF != null
				&& commandManager.canExecute(this)
				&& commitConfigurationCommandIF.canCommitConfiguration();
	}

	@Override
    public boolean executeCommand() {

		// The snapshot precedes the commit, so undo goes back to the state before it. There is no
		// null guard on the delegate, so call this after canExecute.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return commitConfigurationCommandIF.commitConfiguration();
	}

	@Override
    public boolean undo() {

		// Both canUndo and an implementor must hold; otherwise nothing is restored and false is
		// returned.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
