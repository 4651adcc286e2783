/*
 * Supplies BaseMonitorPlugin with the frame relay overview's resource bundle, title, icon, icon
 * label and a fixed 630 by 525 dialog size. createRASMonFrame opens a RASMonMiniframe for the
 * given devices, which hosts FROverviewMDP named by its class name.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

/**
 * FROverviewPlugin - A FR overview dialog
 *
 */
public
class FROverviewPlugin extends BaseMonitorPlugin
{
protected String getBundleName()
{
    return "com.pelberel.nm.rasmon.RASMonResources";
}
protected String getDialogTitle()
{
    return ResUtil.get("IDS_FrameRelayOverview");
}
protected RASMonMiniframe createRASMonFrame(Device[] devices)
{
    return new RASMonMiniframe(getDialogTitle(), this, devices, "com.pelberel.nm.rasmon.fr.FROverviewMDP");
}
protected Dimension getDialogSize()
{
    return new Dimension(630, 525);
}
protected String getIconImage()
{
    return ResUtil.get("IDR_FRMonitor32");
}
protected String getIconString()
{
    return ResUtil.get("IDS_FrameRelayIconLabel");
}
}
