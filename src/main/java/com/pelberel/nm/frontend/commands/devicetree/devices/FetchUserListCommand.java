/*
 * Wraps a FetchUserListCommandIF delegate as an undoable command. canExecute combines a null
 * check, the manager's approval and canFetchUserList. executeCommand records a memento, when an
 * implementor is set, before calling fetchUserList, and undo restores it through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class FetchUserListCommand extends Command {

	/**
	 * Static resources shared by every FetchUserListCommand.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_FETCHUSERLIST", "IDHH_FETCHUSERLIST", null);

	FetchUserListCommandIF fetchUserListCommandIF;

	public FetchUserListCommand(CommandManager commandManager,
			FetchUserListCommandIF fetchUserListCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Optional implementor; with null, executeCommand takes no snapshot and undo returns
		// false.
		this.mementoImplementor = mementoImplementor;
		this.fetchUserListCommandIF = fetchUserListCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The null check comes first so canFetchUserList never runs on a missing delegate.
		return fetchUserListCommandIF != null
				&& commandManager.canExecute(this)
				&& fetchUserListCommandIF.canFetchUserList();
	}

	@Override
    public boolean executeCommand() {

		// The memento is captured before fetchUserList changes anything. The delegate is not
		// null-checked, so canExecute must have passed first.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return fetchUserListCommandIF.fetchUserList();
	}

	@Override
    public boolean undo() {

		// Returns setMemento's result only when canUndo holds and an implementor exists; otherwise
		// false.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
