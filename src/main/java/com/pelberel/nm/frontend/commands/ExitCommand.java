/*
 * Wraps exiting as a Command. It can execute only with a target, an idle CommandManager and the
 * target's canExit approval. Executing first saves a memento when a MementoImplementor exists, and
 * undo restores it.
 */
package com.pelberel.nm.frontend.commands;

public class ExitCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_EXIT", "IDHH_EXIT", null);
	ExitCommandIF exitCommandIF;

	public ExitCommand(CommandManager c, ExitCommandIF exitCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.exitCommandIF = exitCommandIF;
	}

	public boolean canExecute(){
		return exitCommandIF != null && commandManager.canExecute(this) &&
				exitCommandIF.canExit();
	}

	public boolean executeCommand(){

		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return exitCommandIF.exit();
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
