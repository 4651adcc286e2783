package com.pelberel.nm.plugins;

import java.awt.Frame;

import shiva.nm.device.Device;
import shiva.nm.primitives.PasswordCache;

/**
 * What a plugin works with: the frame, the callback, the (multi) device, whether the stack view
 * is active and the password cache. A plugin sets return flags for the main window to act on when
 * it exits: 1 redraws the graphic, 2 switches to the text view with help in front.
 */
public class PluggableParams
{
	public static final int REFRESH_GRAPHIC = 1;
	public static final int SHOW_HELP		= 2;

	private Frame frame;
	private PluginCallback callback;
	private Device device;
	private boolean stack;
	private PasswordCache passwordCache;
	private int returnFlags;

	public PluggableParams(Frame frame, PluginCallback callback, Device device, boolean stack, PasswordCache passwordCache)
	{
		this.frame			= frame;
		this.callback		= callback;
		this.device			= device;
		this.stack			= stack;
		this.passwordCache	= passwordCache;
	}

	public Frame getFrame()
	{
		return frame;
	}

	public PluginCallback getCallback()
	{
		return callback;
	}

	/**
	 * @return the device, a MultiDevice when several are selected
	 */
	public Device getDevice()
	{
		return device;
	}

	/**
	 * @return the device as an array (empty without a device)
	 */
	public Device[] getDevices()
	{
		return device == null ? new Device[0] : new Device[] { device };
	}

	public boolean isStack()
	{
		return stack;
	}

	public PasswordCache getPasswordCache()
	{
		return passwordCache;
	}

	public void setReturnFlag(int flag, boolean set)
	{
		if (set)
			returnFlags |= flag;
		else
			returnFlags &= ~flag;
	}

	public boolean isReturnFlagSet(int flag)
	{
		return (returnFlags & flag) != 0;
	}

	public void setRefreshGraphic(boolean refresh)
	{
		setReturnFlag(REFRESH_GRAPHIC, refresh);
	}

	public void dispose()
	{
		frame			= null;
		callback		= null;
		device			= null;
		passwordCache	= null;
	}
}
