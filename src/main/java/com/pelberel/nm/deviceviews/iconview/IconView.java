package com.pelberel.nm.deviceviews.iconview;

import com.pelberel.nm.frontend.panes.device.DeviceViewPanel;
import com.pelberel.nm.plugins.PluginManagerIF;

import java.awt.Container;

import shiva.nm.device.Device;

/**
 * The icon view of a device: an icon for each configuration and monitoring plug-in the plug-in
 * manager offers for the open device ({@link IconPanel}). The view holds no changes.
 */
public class IconView implements DeviceViewPanel
{
	protected Device device;
	protected IconPanel panel;

	public IconView(Device device)
	{
		this.device = device;
	}

	public Device getDevice()
	{
		return device;
	}

	public Container getPanel(PluginManagerIF pluginManager)
	{
		if (panel == null)
			panel = new IconPanel(this, pluginManager);
		else
			panel.setPluginManager(pluginManager);
		return panel;
	}

	/** Shows the icons the plug-ins offer now. */
	public void paintNow()
	{
		if (panel != null)
			panel.fill();
	}

	public boolean panelDismissed()
	{
		return true;
	}

	public boolean deviceDismissed()
	{
		return true;
	}

	public void mergeChanges()
	{
	}

	public boolean reset()
	{
		paintNow();
		return false;
	}
}
