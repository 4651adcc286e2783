/*
 * Upgrade Slots action that delegates to an UpgradePortsCommandIF target: canUpgradePorts gates it
 * and upgradePorts does the upload. A memento, when one is kept, is taken before the upload.
 */
package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * Upgrade &gt; Upgrade Slots: uploads slot code to the modules of the selected device.
 */
public class UpgradePortsCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_UPGRADEPORTS", "IDHH_UPGRADEPORTS", null);
	UpgradePortsCommandIF upgradePortsCommandIF;

	public UpgradePortsCommand(CommandManager c, UpgradePortsCommandIF upgradePortsCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.upgradePortsCommandIF = upgradePortsCommandIF;
	}

	public boolean canExecute(){
		// Each condition is checked only if the one before it held, so a null target is never
		// asked.
		return upgradePortsCommandIF != null && commandManager.canExecute(this) &&
				upgradePortsCommandIF.canUpgradePorts();
	}

	public boolean executeCommand(){
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return upgradePortsCommandIF.upgradePorts();
	}

	public boolean undo() {
		if (canUndo() && mementoImplementor != null) {
			// Puts back the memento stored by executeCommand; returns false when no
			// MementoImplementor was supplied.
			return mementoImplementor.setMemento( memento);
		}
		else
			return false;
	}

 	public StringResources getStringResources(){
 		return stringResources;
	}

}
