/*
 * Wraps running a plugin as a Command. canExecute needs a target, an idle CommandManager and the
 * target's own check. executeCommand saves a memento first when a MementoImplementor is given,
 * then runs the plugin.
 */
package com.pelberel.nm.frontend.commands;

public class ExecutePluginCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_EXECUTEPLUGIN", "IDHH_EXECUTEPLUGIN", null);
	ExecutePluginCommandIF executePluginCommandIF;

	public ExecutePluginCommand(CommandManager c, ExecutePluginCommandIF executePluginCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.executePluginCommandIF = executePluginCommandIF;
	}

	public boolean canExecute(){
		return executePluginCommandIF != null && commandManager.canExecute(this) &&
				executePluginCommandIF.canExecutePlugin();
	}

	public boolean executeCommand(){

		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return executePluginCommandIF.executePlugin();
	}



	/**
	 * Fails when canUndo is false or no implementor was given; otherwise it restores the memento
	 * taken before the plugin ran.
	 */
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
