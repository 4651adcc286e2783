/*
 * Wraps a plugin rescan as a Command. canExecute requires a target, an idle CommandManager and
 * canRescanPlugins. executeCommand stores a memento first when a MementoImplementor exists, then
 * rescans.
 */
package com.pelberel.nm.frontend.commands;

public class RescanPluginsCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_RESCANPLUGINS", "IDHH_RESCANPLUGINS", null);
	RescanPluginsCommandIF rescanPluginsCommandIF;

	public RescanPluginsCommand(CommandManager c, RescanPluginsCommandIF rescanPluginsCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.rescanPluginsCommandIF = rescanPluginsCommandIF;
	}

	public boolean canExecute(){
		return rescanPluginsCommandIF != null && commandManager.canExecute(this) &&
				rescanPluginsCommandIF.canRescanPlugins();
	}

	public boolean executeCommand(){

		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return rescanPluginsCommandIF.rescanPlugins();
	}



	/**
	 * Undo succeeds only if canUndo holds and an implementor exists; it restores the memento taken
	 * before the rescan.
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
