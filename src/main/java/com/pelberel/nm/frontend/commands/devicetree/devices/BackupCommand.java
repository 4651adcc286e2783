/*
 * Wraps a BackupCommandIF delegate as an undoable command. executeCommand records a memento, when
 * an implementor is set, before it calls backup. undo hands that memento to setMemento, and
 * canExecute combines a null check, the manager and canBackup.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class BackupCommand extends Command {

	/**
	 * Static resources shared by every BackupCommand.
	 */
	static StringResources stringResources = new StringResources("IDM_BACKUP",
			"IDHH_BACKUP", null);

	BackupCommandIF backupCommandIF;

	public BackupCommand(CommandManager commandManager,
			BackupCommandIF backupCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// Optional: when it is null, executeCommand records nothing and undo returns false.
		this.mementoImplementor = mementoImplementor;
		this.backupCommandIF = backupCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The delegate is asked last, only after the null check and the manager's approval pass.
		return backupCommandIF != null && commandManager.canExecute(this)
				&& backupCommandIF.canBackup();
	}

	@Override
    public boolean executeCommand() {

		// Taken before backup runs, so the memento reflects the earlier state. There is no null
		// guard on the delegate, so call this after canExecute.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return backupCommandIF.backup();
	}

	@Override
    public boolean undo() {

		// Needs both canUndo and an implementor; otherwise the result is false.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
