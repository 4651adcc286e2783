/*
 * Supplies the settings for a device monitor plugin: bundle name, and title and icon strings
 * looked up through ResUtil, a fixed 630 by 525 dialog size, and a factory that builds a
 * RASMonMiniframe for the selected devices, passing DevGeneralMDP by its fully qualified class
 * name.
 */
package com.pelberel.nm.rasmon.device;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

public class DevGeneralPlugin extends shiva.nm.dialogs.utils.BaseMonitorPlugin
{

    protected String getBundleName()
    {
	return "com.pelberel.nm.rasmon.device.DeviceBundle";
    }

    protected String getDialogTitle()
    {
	return ResUtil.get("IDS_DevGeneral");
    }

    protected com.pelberel.nm.rasmon.core.RASMonMiniframe createRASMonFrame(shiva.nm.device.Device[] devices)
    {
	return new com.pelberel.nm.rasmon.core.RASMonMiniframe(getDialogTitle(), this, devices, "com.pelberel.nm.rasmon.device.DevGeneralMDP");
    }

    protected Dimension getDialogSize()
    {
	return new Dimension(630, 525);
    }

    protected String getIconImage()
    {
	return ResUtil.get("IDR_DevGen32");
    }

    protected String getIconString()
    {
	return ResUtil.get("IDS_DeviceIconLabel");
    }
}
