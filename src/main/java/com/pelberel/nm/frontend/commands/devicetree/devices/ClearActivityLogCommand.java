/*
 * Wraps a ClearActivityLogCommandIF delegate as an undoable command. canExecute requires the
 * delegate, the manager and canClearActivityLogCommand. executeCommand records a memento before it
 * calls ClearActivityLog, and undo passes that memento to setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class ClearActivityLogCommand extends Command {

	/**
	 * Static resources shared by every ClearActivityLogCommand.
	 */
	static StringResources stringResources = new StringResources("IDM_CLEARACTIVITYLOG",
			"IDHH_CLEARACTIVITIYLOG", null);

	/**
	 * Holds the delegate passed in as CALCommandIF; every call this class makes goes through it.
	 */
	ClearActivityLogCommandIF CALC_IF;

	public ClearActivityLogCommand(CommandManager commandManager,
			ClearActivityLogCommandIF CALCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// May be null, which disables memento capture and makes undo return false.
		this.mementoImplementor = mementoImplementor;
		CALC_IF = CALCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The null check comes first so the delegate is never called when it is absent.
		return CALC_IF != null && commandManager.canExecute(this)
				&& CALC_IF.canClearActivityLogCommand();
	}

	@Override
    public boolean executeCommand() {
		// The memento is captured before the log is cleared. The delegate is not null-checked, so
		// canExecute must have passed.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return CALC_IF.ClearActivityLog();
	}

	@Override
    public boolean undo() {

		// Returns false unless canUndo holds and an implementor is present.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
