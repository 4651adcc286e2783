/*
 * Gives the copy command access to the device manager's tree view. With no tree view the command
 * is disabled and copy returns false; otherwise both answers come from the view's copy handling of
 * the current selection.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.CopyCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class CopyCommandAdapter implements CopyCommandIF
{
	DeviceManager deviceManager;

	public CopyCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canCopy()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canCopy();
	}
	public boolean copy()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().copySelected();
	}
}
