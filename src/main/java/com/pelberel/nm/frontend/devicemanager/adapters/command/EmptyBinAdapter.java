/*
 * Gives the empty-bin command access to the device manager's tree view. The command is enabled
 * only when a tree view exists and its bin is not empty; emptying returns false when there is no
 * view.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.bin.EmptyBinIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class EmptyBinAdapter implements EmptyBinIF
{
	DeviceManager deviceManager;

	public EmptyBinAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canEmptyBin()
	{
		return (deviceManager.getDeviceTreeView() != null) && !deviceManager.getDeviceTreeView().isBinEmpty();
	}
	public boolean emptyBin()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().emptyBin();
	}
}
