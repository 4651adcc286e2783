package com.pelberel.nm.deviceviews.fileview;

import com.pelberel.nm.frontend.panes.device.DeviceViewPanel;
import com.pelberel.nm.plugins.PluginManagerIF;

import java.awt.Container;

import shiva.nm.core.ConfigFile;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;

/**
 * The text view of a device: its configuration file in an editor ({@link FilePanel}). Edits
 * stay in the editor until they are merged: the text is then parsed into the device's working
 * configuration, which marks the device modified. A MultiDevice has no text of its own and no
 * text view.
 */
public class FileView implements DeviceViewPanel
{
	protected Device device;
	protected FilePanel panel;
	/** the text last shown or merged */
	protected String mergedText;

	public FileView(Device device)
	{
		if (device == null || device instanceof MultiDevice || device.getConfigFile() == null)
			throw new IllegalArgumentException("no configuration text");
		this.device = device;
	}

	public Device getDevice()
	{
		return device;
	}

	/** @return the device's working configuration as text, lines ended by LF as the editor keeps them */
	public String getDeviceText()
	{
		return new String(device.getConfigFile().getFileAsByte()).replace("\r\n", "\n");
	}

	public Container getPanel(PluginManagerIF pluginManager)
	{
		if (panel == null) {
			panel = new FilePanel(this);
			mergedText = getDeviceText();
			panel.load(mergedText);
		}
		return panel;
	}

	public void paintNow()
	{
		if (panel != null)
			panel.repaint();
	}

	/** Moving to another view of the device keeps the edits: they are merged first. */
	public boolean panelDismissed()
	{
		mergeChanges();
		return true;
	}

	public boolean deviceDismissed()
	{
		return true;
	}

	/** Parses the edited text into the device's working configuration when it changed. */
	public void mergeChanges()
	{
		if (panel == null)
			return;
		String text = panel.getText();
		if (!text.equals(mergedText)) {
			ConfigFile f = device.getConfigFile();
			f.parse(text.getBytes());
			f.setAllModified(true);
			device.rereadConfig();
			device.setModified(true);
			mergedText = text;
		}
		// the edits are the device's changes now (its modified flag), no longer the editor's
		panel.clearHistory();
	}

	/** Shows the device's configuration again; the edits not merged are dropped. */
	public boolean reset()
	{
		if (panel == null)
			return false;
		String text = getDeviceText();
		boolean changed = !text.equals(panel.getText());
		mergedText = text;
		panel.load(text);
		return changed;
	}
}
