/*
 * Wraps a DiscoverDevicesCommandIF delegate as an undoable command. canExecute needs a delegate,
 * the manager and canDiscoverDevices to agree. executeCommand records a memento, when an
 * implementor exists, and then calls discoverDevices, and undo restores that memento through
 * setMemento.
 */
package com.pelberel.nm.frontend.commands.devicetree.devices;

import com.pelberel.nm.frontend.commands.Command;
import com.pelberel.nm.frontend.commands.CommandManager;
import com.pelberel.nm.frontend.commands.MementoImplementor;
import com.pelberel.nm.frontend.commands.StringResources;

public class DiscoverDevicesCommand extends Command {

	/**
	 * Static, so every DiscoverDevicesCommand shares this resource set.
	 */
	static StringResources stringResources = new StringResources(
			"IDM_DISCOVERDEVICES", "IDHH_DISCOVERDEVICES", null);

	DiscoverDevicesCommandIF discoverDevicesCommandIF;

	public DiscoverDevicesCommand(CommandManager commandManager,
			DiscoverDevicesCommandIF discoverDevicesCommandIF,
			MementoImplementor mementoImplementor) {
		super(commandManager);

		// May be null; then executeCommand skips the snapshot and undo returns false.
		this.mementoImplementor = mementoImplementor;
		this.discoverDevicesCommandIF = discoverDevicesCommandIF;
	}

	@Override
    public boolean canExecute() {
		// Short-circuit evaluation keeps canDiscoverDevices from being called on a missing
		// delegate.
		return discoverDevicesCommandIF != null
				&& commandManager.canExecute(this)
				&& discoverDevicesCommandIF.canDiscoverDevices();
	}

	@Override
    public boolean executeCommand() {

		// The snapshot is taken before discovery runs, so undo targets the earlier state. There is
		// no null guard on the delegate here.
		if (mementoImplementor != null)
			memento = mementoImplementor.createMemento(this);

		return discoverDevicesCommandIF.discoverDevices();
	}

	@Override
    public boolean undo() {

		// False unless both canUndo and an implementor are present.
		if (canUndo() && mementoImplementor != null)
			return mementoImplementor.setMemento(memento);

		return false;
	}
	
	@Override
    public StringResources getStringResources() {
		return stringResources;
	}

}
