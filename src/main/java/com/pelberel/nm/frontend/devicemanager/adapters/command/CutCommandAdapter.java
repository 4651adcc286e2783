/*
 * Gives the cut command access to the device manager's tree view. Cutting is disabled while the
 * manager reports active devices or has no tree view; cut itself checks only that the view exists.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.CutCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class CutCommandAdapter implements CutCommandIF
{
	DeviceManager deviceManager;

	public CutCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canCut()
	{
		// The active-device test runs first, so the tree view is only consulted when no device is
		// active.
		return !deviceManager.hasActiveDevices() &&
			  (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canCut();
	}
	public boolean cut()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().cutSelected();
	}
}
