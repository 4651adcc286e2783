/*
 * Gives the restore-all command access to the device manager's tree view. It is enabled only when
 * a view exists, the manager's selection is not empty and the bin holds something. restoreAll
 * calls restoreSelected, as the single restore does.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.bin.RestoreAllCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class RestoreAllCommandAdapter implements RestoreAllCommandIF
{
	DeviceManager deviceManager;

	public RestoreAllCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canRestoreAll()
	{
		return (deviceManager.getDeviceTreeView() != null) &&
			   !deviceManager.isSelectionEmpty() &&
			   !deviceManager.getDeviceTreeView().isBinEmpty();
	}
	public boolean restoreAll()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().restoreSelected();
	}
}
