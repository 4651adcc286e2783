/*
 * Wraps a ChangeLabelCommandIF delegate as an undoable command. canExecute checks for a delegate,
 * the manager's approval and canChangeLabel. executeCommand records a memento first and then calls
 * changeLabel, and undo restores that memento through setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ChangeLabelCommand extends Command {

	/**
	 * Static, so the same resource set serves every ChangeLabelCommand.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_CHANGELABEL", "IDHH_CHANGELABEL", null);

	ChangeLabelCommandIF changeLabelCommandIF;

	public ChangeLabelCommand(CommandManager commandManager,
			ChangeLabelCommandIF changeLabelCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Optional implementor; a null value means no memento is recorded and undo always returns
		// false.
		this.mementoImplementor = mementoImplementor;
		this.changeLabelCommandIF = changeLabelCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Short-circuit order ensures canChangeLabel is only called on a present delegate the
		// manager has allowed.
		return changeLabelCommandIF != null && commandManager.canExecute(this)
				&& changeLabelCommandIF.canChangeLabel();
	}

	@Override
    public boolean executeCommand() {

		// The snapshot comes before changeLabel, so undo returns to the state before the change.
		// changeLabel's result is returned as is.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return changeLabelCommandIF.changeLabel();
	}

	@Override
    public boolean undo() {

		// Calls setMemento only when canUndo holds and an implementor exists; otherwise false.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
