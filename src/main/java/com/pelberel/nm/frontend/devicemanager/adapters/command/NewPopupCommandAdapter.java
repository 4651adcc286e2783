/*
 * Adds a popup form of the new-file command. It inherits the dialog flow and launch flag, so
 * newPopup just calls New and always returns true; only the enable check differs.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.files.NewPopupCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class NewPopupCommandAdapter extends NewCommandAdapter implements NewPopupCommandIF
{
	public NewPopupCommandAdapter(DeviceManager deviceManager)
	{
		super(deviceManager);
	}
	public boolean canNewPopup()
	{
		return (super.deviceManager.getDeviceTreeView() != null) && super.deviceManager.getDeviceTreeView().canNewPopup();
	}
	public boolean newPopup()
	{
		return New();
	}
}
