/*
 * Plugs the logging dialog into BasePlugin by supplying its resource bundle, localized title and
 * icon, a fixed 440 by 480 size, and a LoggingLaunchTab built for the device passed in.
 */
package shiva.nm.dialogs.logging;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class LoggingPlugIn extends BasePlugin
{
	protected String getBundleName()
	{
		return "shiva.nm.dialogs.logging.LoggingBundle";
	}

	protected String getDialogTitle()
	{
		return ResUtil.get("IDS_LoggingDialogTitle");
	}

	protected TabDialogPanel createPanel(Object param)
	{
		// The parameter must be a Device, or the cast throws ClassCastException.
		return new LoggingLaunchTab ( ( Device ) param);
	}

	protected Dimension getDialogSize()
	{
		return new Dimension(440, 480);
	}

	protected String getIconImage()
	{
		return ResUtil.get("IDR_LOGGING32");
	}

	protected String getIconString()
	{
		return ResUtil.get("IDS_LoggingDialogTitle");
	}
}
