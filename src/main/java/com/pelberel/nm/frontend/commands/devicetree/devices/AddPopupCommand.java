/*
 * Wraps an AddPopupCommandIF delegate as an undoable command. executeCommand records a memento
 * through the optional MementoImplementor and then calls addPopup. undo returns setMemento's
 * result only when canUndo holds and an implementor exists.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class AddPopupCommand extends Command {

	/**
	 * These are the same resource keys that AddCommand uses.
	 */
	static StringResources stringResources = new StringResources("IDM_ADD","IDHH_ADD",null);

	AddPopupCommandIF addPopupCommandIF;

	public AddPopupCommand(CommandManager commandManager,
			AddPopupCommandIF addPopupCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// May be null, which turns off both snapshotting and undo for this instance.
		this.mementoImplementor = mementoImplementor;
		this.addPopupCommandIF = addPopupCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Short-circuit order keeps canAddPopup from being called on a null delegate.
		return addPopupCommandIF != null && commandManager.canExecute(this)
				&& addPopupCommandIF.canAddPopup();
	}

	@Override
    public boolean executeCommand() {

		// The memento is recorded before addPopup changes anything, so undo can return to the
		// earlier state.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return addPopupCommandIF.addPopup();
	}

	@Override
    public boolean undo() {

		// Without canUndo or an implementor this returns false rather than calling setMemento.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}

	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
