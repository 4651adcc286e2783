/*
 * Gives the delete command access to the device manager's tree view. Deleting is disabled while
 * the manager reports active devices or has no tree view; delete itself checks only for the view
 * before deleting the selection.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.DeleteCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class DeleteCommandAdapter implements DeleteCommandIF
{
	DeviceManager deviceManager;

	public DeleteCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canDelete()
	{
		return !deviceManager.hasActiveDevices() &&
			  (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canDelete();
	}
	public boolean delete()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().deleteSelected();
	}
}
