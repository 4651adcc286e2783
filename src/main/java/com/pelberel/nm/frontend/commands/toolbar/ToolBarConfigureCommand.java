/*
 * Toolbar configure action bound to a ToolBarConfigureCommandIF target, which decides when it is
 * enabled and does the work. With a MementoImplementor it records a memento before running, so
 * undo can restore the earlier state.
 */
package com.pelberel.nm.frontend.commands.toolbar;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * Configure toolbar command of the toolbar's popup menu.
 */
public class ToolBarConfigureCommand extends Command {
	/**
	 * There is no description key, so the undo and redo lists show the IDM_TOOLBARCONFIGURE menu
	 * label instead.
	 */
	static StringResources stringResources =
			new StringResources("IDM_TOOLBARCONFIGURE", "IDHH_TOOLBARCONFIGURE", null);
	ToolBarConfigureCommandIF toolBarConfigureCommandIF;

	public ToolBarConfigureCommand(CommandManager c, ToolBarConfigureCommandIF toolBarConfigureCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.toolBarConfigureCommandIF = toolBarConfigureCommandIF;
	}

	/**
	 * A null target disables the command before the manager is asked, which keeps an unbound
	 * command from the menu bar or toolbar greyed out.
	 */
	public boolean canExecute(){
		return toolBarConfigureCommandIF != null && commandManager.canExecute(this) &&
				toolBarConfigureCommandIF.canToolBarConfigure();
	}

	public boolean executeCommand(){
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return toolBarConfigureCommandIF.toolBarConfigure();
	}

	public boolean undo() {
		if (canUndo() && mementoImplementor != null) {
			return mementoImplementor.setMemento( memento);
		}
		else
			return false;
	}

 	public StringResources getStringResources(){
 		return stringResources;
	}

}
