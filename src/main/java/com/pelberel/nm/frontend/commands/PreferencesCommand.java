/*
 * Wraps opening preferences as a Command. It can run only when a target is set, the CommandManager
 * is idle and canPreferences agrees. executeCommand captures a memento beforehand if a
 * MementoImplementor was given.
 */
package com.pelberel.nm.frontend.commands;

public class PreferencesCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_PREFERENCES", "IDHH_PREFERENCES", null);
	PreferencesCommandIF preferencesCommandIF;

	public PreferencesCommand(CommandManager c, PreferencesCommandIF preferencesCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.preferencesCommandIF = preferencesCommandIF;
	}

	public boolean canExecute(){
		return preferencesCommandIF != null && commandManager.canExecute(this) &&
				preferencesCommandIF.canPreferences();
	}

	public boolean executeCommand(){

		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return preferencesCommandIF.preferences();
	}



	/**
	 * Returns false when canUndo is false or no implementor exists; otherwise it restores the
	 * saved memento.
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
