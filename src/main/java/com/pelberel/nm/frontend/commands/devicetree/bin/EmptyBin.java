/*
 * Wraps an EmptyBinIF delegate as a command. canExecute needs the delegate, the manager and
 * canEmptyBin to agree, executeCommand forwards to emptyBin, and undo always refuses.
 */
package com.pelberel.nm.frontend.commands.devicetree.bin;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.StringResources;

public class EmptyBin extends Command {

	/**
	 * Static, so every EmptyBin instance shares this one resource set.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_EMPTYBIN", "IDHH_EMPTYBIN", null);

	EmptyBinIF emptyBinIF;

	public EmptyBin(CommandManager commandManager, EmptyBinIF emptyBinIF) {
		super(commandManager);

		this.emptyBinIF = emptyBinIF;
	}

	@Override
    public boolean canExecute() {
		// The order matters because of short-circuiting: the null check stops a missing delegate
		// from being called, and the manager is asked before the delegate.
		return emptyBinIF != null && commandManager.canExecute(this) && emptyBinIF.canEmptyBin();
	}

	@Override
    public boolean executeCommand() {
		// A memento is recorded only when the inherited implementor is present. emptyBinIF has no
		// null guard, so call this only after canExecute returned true.
		if( mementoImplementor != null )
			memento = mementoImplementor.createMemento(this);
		
		return emptyBinIF.emptyBin();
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
