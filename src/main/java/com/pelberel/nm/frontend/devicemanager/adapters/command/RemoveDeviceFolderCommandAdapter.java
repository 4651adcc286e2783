/*
 * Gives the remove-device-folder command access to the device manager's tree view. Removal is
 * disabled while devices are active or no view exists. The removal itself is the view's
 * deleteSelected, so it acts on whatever is currently selected.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.RemoveDeviceFolderCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class RemoveDeviceFolderCommandAdapter implements RemoveDeviceFolderCommandIF
{
	DeviceManager deviceManager;

	public RemoveDeviceFolderCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canRemoveDeviceFolder()
	{
		return !deviceManager.hasActiveDevices() &&
			   (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canRemoveDeviceFolder();
	}
	public boolean removeDeviceFolder()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().deleteSelected();
	}
}
