/*
 * Gives the device-folder command access to the device manager's tree view. Both methods first
 * require that the manager currently has a tree view, so with none the command is disabled and
 * adding returns false.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.AddDeviceFolderCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

public class AddDeviceFolderCommandAdapter implements AddDeviceFolderCommandIF
{
	DeviceManager deviceManager;

	public AddDeviceFolderCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canAddDeviceFolder()
	{
		return (deviceManager.getDeviceTreeView() != null) &&
			  deviceManager.getDeviceTreeView().canAddDeviceFolder();
	}
	public boolean addDeviceFolder()
	{
		// The new folder is named with the localized IDS_NewDeviceFolder string.
		return (deviceManager.getDeviceTreeView() != null) &&
			  deviceManager.getDeviceTreeView().addFolder( ResUtil.get("IDS_NewDeviceFolder"));
	}
}
