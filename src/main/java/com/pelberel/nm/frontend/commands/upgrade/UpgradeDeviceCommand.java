/*
 * Upgrade Device action that delegates to an UpgradeDeviceCommandIF target. It is enabled only
 * when bound to one, allowed by its CommandManager and accepted by canUpgradeDevice.
 */
package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * Upgrade &gt; Upgrade Device: upgrades the firmware of the selected devices.
 */
public class UpgradeDeviceCommand extends Command {
	/**
	 * The null description key makes getDescriptionID fall back to IDM_UPGRADEDEVICE.
	 */
	static StringResources stringResources =
			new StringResources("IDM_UPGRADEDEVICE", "IDHH_UPGRADEDEVICE", null);
	UpgradeDeviceCommandIF upgradeDeviceCommandIF;

	public UpgradeDeviceCommand(CommandManager c, UpgradeDeviceCommandIF upgradeDeviceCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.upgradeDeviceCommandIF = upgradeDeviceCommandIF;
	}

	public boolean canExecute(){
		return upgradeDeviceCommandIF != null && commandManager.canExecute(this) &&
				upgradeDeviceCommandIF.canUpgradeDevice();
	}

	public boolean executeCommand(){
		// Skipped when no MementoImplementor was given; such a command cannot be undone.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		// The target's result is what the CommandManager receives from this call.
		return upgradeDeviceCommandIF.upgradeDevice();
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
