/*
 * Gives the remove-file command access to the device manager's tree view. canRemoveFile is false
 * while the manager reports active devices or has no view. removeFile deletes the current
 * selection through deleteSelected, returning false when there is no view.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.files.CloseCommandIF;
import com.pelberel.nm.frontend.commands.devicetree.files.RemoveFileCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

/**
 * Also the target of CloseCommand, whose menu label is "Remove File".
 */
public class RemoveFileCommandAdapter implements RemoveFileCommandIF, CloseCommandIF
{
	DeviceManager deviceManager;

	public RemoveFileCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}

	public boolean canRemoveFile()
	{
		return !deviceManager.hasActiveDevices() &&
		 	   (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canRemoveFile();
	}
	public boolean removeFile()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().deleteSelected();
	}
}
