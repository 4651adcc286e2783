/*
 * Gives the paste command access to the device manager's tree view. With no view the command is
 * disabled and paste returns false; otherwise the view pastes onto the currently selected node.
 */
package com.pelberel.nm.frontend.devicemanager.adapters.command;

import com.pelberel.nm.frontend.commands.devicetree.PasteCommandIF;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;

public class PasteCommandAdapter implements PasteCommandIF
{
	DeviceManager deviceManager;

	public PasteCommandAdapter(DeviceManager deviceManager)
	{
		this.deviceManager = deviceManager;
	}
	public boolean canPaste()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().canPaste();
	}
	public boolean paste()
	{
		return (deviceManager.getDeviceTreeView() != null) && deviceManager.getDeviceTreeView().pasteOnSelected();
	}
}
