/*
 * Gives the remove-device command access to the device manager's tree view. Removal is disabled
 * while devices are active or no view exists. It calls the view's deleteSelected, the same call
 * the delete, remove-folder and remove-file adapters use.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.devices.RemoveDeviceCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class RemoveDeviceCommandAdapter implements RemoveDeviceCommandIF
{
	DeviceManager deviceManager;

	public RemoveDeviceCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canRemoveDevice()
	{
		return !deviceManager.hasActiveDevices() &&
			  (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canRemoveDevice();
	}
	public boolean removeDevice()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().deleteSelected();
	}
}
