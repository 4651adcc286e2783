package com.pelberel.nm.frontend.panes.device;

import com.pelberel.nm.plugins.PluginManagerIF;

import java.awt.Container;

/**
 * A view of a device shown by the {@link DeviceView}: the graphic, the text of its
 * configuration, its icons. The panel is built on first use and kept.
 */
public interface DeviceViewPanel
{
	/** @return the panel showing the view */
	public Container getPanel(PluginManagerIF pluginManager);

	/** Shows the panel at once. */
	public void paintNow();

	/**
	 * The panel is about to be replaced by another view of the same device.
	 * @return false to keep it
	 */
	public boolean panelDismissed();

	/**
	 * The device is about to be closed.
	 * @return false to keep it
	 */
	public boolean deviceDismissed();

	/** Stores the pending changes of the panel into the device. */
	public void mergeChanges();

	/**
	 * Shows the device's state again, dropping the pending changes of the panel.
	 * @return true when there were changes
	 */
	public boolean reset();
}
