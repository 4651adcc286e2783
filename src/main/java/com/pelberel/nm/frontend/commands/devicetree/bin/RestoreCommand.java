/*
 * Wraps a RestoreCommandIF delegate as a command that cannot be undone. canExecute combines a null
 * check, the manager and canRestore, and executeCommand returns restore's result.
 */
package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.StringResources;

public class RestoreCommand extends Command {

	/**
	 * Static and shared by every RestoreCommand instance.
	 */
	static StringResources stringResources = new StringResources("IDM_RESTORE",
			"IDHH_RESTORE", null);

	RestoreCommandIF restoreCommandIF;

	public RestoreCommand(CommandManager commandManager,
			RestoreCommandIF restoreCommandIF) {
		super(commandManager);

		this.restoreCommandIF = restoreCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Short-circuit order guards the delegate call behind the null check and the manager
		// check.
		return restoreCommandIF != null && commandManager.canExecute(this)
				&& restoreCommandIF.canRestore();
	}

	@Override
    public boolean executeCommand() {
		// No null guard, so a null delegate throws here; rely on canExecute first. No memento is
		// kept.
		return restoreCommandIF.restore();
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
