/*
 * Wraps an AddCommandIF delegate as an undoable command. executeCommand takes a snapshot through
 * the MementoImplementor before it calls add, and undo passes that snapshot back to setMemento.
 * canExecute needs a delegate, the manager's approval and canAdd.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class AddCommand extends Command {

	/**
	 * Static, so all AddCommand instances share these resources.
	 */
	static StringResources stringResources = new StringResources("IDM_ADD",
			"IDHH_ADD", null);

	AddCommandIF addCommandIF;

	public AddCommand(CommandManager commandManager,
			AddCommandIF addCommandIF,
			MementoImplementor mementoImplementor ) {
		super(commandManager);

		// Stored in the inherited field and may be null; then no memento is taken and undo returns
		// false.
		this.mementoImplementor = mementoImplementor;		
		this.addCommandIF = addCommandIF;
	}

	@Override
    public boolean canExecute() {
		// The null check comes first so canAdd is never called on a missing delegate.
		return addCommandIF != null && commandManager.canExecute(this)
				&& addCommandIF.canAdd();
	}

	@Override
    public boolean executeCommand() {
		
		// The snapshot is taken before add runs, so it holds the state from before the change. It
		// is kept even when add returns false.
		if( mementoImplementor != null )
			memento = mementoImplementor.createMemento(this);
		
		return addCommandIF.add();
	}

	@Override
    public boolean undo() {
		
		// Both canUndo and an implementor are required; otherwise the method returns false and no
		// state is touched.
		if( canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento( memento );
		
		return false;
	}
	
	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
