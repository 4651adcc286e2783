/*
 * Tab set that swaps in the rover variants of the entries and the acceleration tab, plus a general
 * tab without AppleTalk.
 */
package shiva.nm.dialogs.general;

import shiva.nm.device.Device;

public class GeneralConfigTabsBRIRover extends GeneralConfigTabs
{
	public GeneralConfigTabsBRIRover(Device dev)
	{
		super(dev);
	}

	public void constructTabs()
	{
		// Entries come first because each tab takes them in its constructor.
		super._entries = new GeneralConfigEntriesBRIRover(this);
		super._acceleration = new AccelerationTabBRIRover(_entries);
		super._general = new GeneralTabNoAT(_entries);
		super._timeout = new TimeoutTab(super._entries);
		super._connection = new VirtualConnectionTab(super._entries);
	}
}
