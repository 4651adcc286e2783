/*
 * Gives the remove-folder command access to the device manager's tree view. Removal is disabled
 * while devices are active or no view exists, and it is carried out by the view's deleteSelected
 * on the current selection.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.RemoveFolderCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class RemoveFolderCommandAdapter implements RemoveFolderCommandIF
{
	DeviceManager deviceManager;

	public RemoveFolderCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canRemoveFolder()
	{
		return !deviceManager.hasActiveDevices() &&
			  (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canRemoveFolder();
	}
	public boolean removeFolder()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().deleteSelected();
	}
}
