/*
 * Plugs the memory/CPU monitor into the base monitor plugin: it registers the resource bundles,
 * supplies the dialog title, size and icon from bundle keys, and creates the frame.
 */
package com.pelberel.nm.rasmon.memcpu;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class MemCPUPlugin extends BaseMonitorPlugin
{
	protected void registerMyBundles()
	{
		ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");
		ResUtil.registerBundle("com.pelberel.nm.rasmon.memcpu.MemCPUBundle");
	}
	protected String getBundleName()
	{
		return "com.pelberel.nm.rasmon.memcpu.MemCPUBundle";
	}
	
	protected String getDialogTitle()
	{
		return ResUtil.get("IDS_MemCPU");
	}
	
	protected RASMonMiniframe createRASMonFrame(Device[] devices)
	{
		// The panel class is named by a string, so renaming or moving MemCPUMDP means changing
		// this string too.
		return new RASMonMiniframe(getDialogTitle(), this, devices,
			"com.pelberel.nm.rasmon.memcpu.MemCPUMDP");
	}
	
	protected Dimension getDialogSize()
	{
		return new Dimension(630, 525);
	}

	protected String getIconImage()
	{
		return ResUtil.get("IDR_MemCPU32");
	}

	protected String getIconString()
	{
		return ResUtil.get("IDS_MemCPUIconLabel");
	}
}
