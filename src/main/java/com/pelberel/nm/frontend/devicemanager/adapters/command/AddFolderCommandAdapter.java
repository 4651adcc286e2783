/*
 * Gives the plain folder command access to the device manager's tree view, with a null check on
 * the view first. Adding calls the same tree-view addFolder as the device-folder adapter; only the
 * enable check and the IDS_NewFileFolder name differ.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.AddFolderCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.resources.manager.ResUtil;

public class AddFolderCommandAdapter implements AddFolderCommandIF
{
	DeviceManager deviceManager;

	public AddFolderCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canAddFolder()
	{
		return (deviceManager.getDeviceTreeView() != null) &&
			   deviceManager.getDeviceTreeView().canAddFolder();
	}
	public boolean addFolder()
	{
		return (deviceManager.getDeviceTreeView() != null) && 
			   deviceManager.getDeviceTreeView().addFolder( ResUtil.get("IDS_NewFileFolder"));
	}
}
