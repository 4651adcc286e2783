/*
 * Wraps a RestoreAllCommandIF delegate as a command. canExecute requires a delegate, the manager's
 * approval and canRestoreAll, executeCommand forwards to restoreAll, and undo always refuses.
 */
package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.StringResources;

public class RestoreAllCommand extends Command {

	/**
	 * Static, so every RestoreAllCommand shares this resource set.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_RESTOREALL", "IDHH_RESTOREALL", null);

	RestoreAllCommandIF restoreAllCommandIF;

	public RestoreAllCommand(CommandManager commandManager,
			RestoreAllCommandIF restoreAllCommandIF) {
		super(commandManager);

		this.restoreAllCommandIF = restoreAllCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The null check runs first so canRestoreAll is never called on a missing delegate, and
		// the manager is consulted before the delegate.
		return restoreAllCommandIF != null && commandManager.canExecute(this)
				&& restoreAllCommandIF.canRestoreAll();
	}

	@Override
    public boolean executeCommand() {
		// There is no null guard and no memento is recorded, so a null delegate here throws
		// NullPointerException. Call this only after canExecute succeeded.
		return restoreAllCommandIF.restoreAll();
	}

	@Override
    public boolean undo() {
		return false;
	}
	
	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
