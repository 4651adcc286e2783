/*
 * Recover Device action that delegates to a FirmwareRecoverCommandIF target. The target gates it
 * through canFirmwareRecover and does the recovery in firmwareRecover.
 */
package com.pelberel.nm.frontend.commands.upgrade;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

/**
 * Upgrade &gt; Recover Device: serves firmware to a device that needs recovering.
 */
public class FirmwareRecoverCommand extends Command {
	static StringResources stringResources =
			new StringResources("IDM_FIRMWARERECOVER", "IDHH_FIRMWARERECOVER", null);
	FirmwareRecoverCommandIF firmwareRecoverCommandIF;

	public FirmwareRecoverCommand(CommandManager c, FirmwareRecoverCommandIF firmwareRecoverCommandIF, MementoImplementor mi) {
		super(c);
		mementoImplementor = mi;
		this.firmwareRecoverCommandIF = firmwareRecoverCommandIF;
	}

	/**
	 * Checked in order, each only if the one before held: a bound target, then the command
	 * manager's say, then the target's own check.
	 */
	public boolean canExecute(){
		return firmwareRecoverCommandIF != null && commandManager.canExecute(this) &&
				firmwareRecoverCommandIF.canFirmwareRecover();
	}

	public boolean executeCommand(){
		// The memento is taken before firmwareRecover changes anything, so it holds the state that
		// undo puts back.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);
		return firmwareRecoverCommandIF.firmwareRecover();
	}

	/**
	 * Returns false without a MementoImplementor; otherwise it restores whatever memento the last
	 * executeCommand stored.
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
