/*
 * Gives the restore command access to the device manager's tree view. It is enabled only when a
 * view exists, the manager's selection is not empty and the bin is not empty. Restoring acts on
 * the selection through restoreSelected.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.bin.RestoreCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class RestoreCommandAdapter implements RestoreCommandIF
{
	DeviceManager deviceManager;

	public RestoreCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canRestore()
	{
		return (deviceManager.getDeviceTreeView() != null) && 
			   !deviceManager.isSelectionEmpty() &&
			   !deviceManager.getDeviceTreeView().isBinEmpty();
	}
	public boolean restore()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().restoreSelected();
	}
}
