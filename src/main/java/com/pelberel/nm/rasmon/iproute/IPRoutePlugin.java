/*
 * Configures the shared monitor plugin for the IP routing table: bundle name, title, window size
 * 630 by 525, and icon. createRASMonFrame gives the miniframe the IPRouteMDP class by name as a
 * string, and the frame builds its content from that name.
 */
package com.pelberel.nm.rasmon.iproute;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

/**
 * Plugin file for IPRoute Table
 */

public class IPRoutePlugin extends BaseMonitorPlugin
{
    protected String getBundleName()
    {
        return "com.pelberel.nm.rasmon.iproute.IPRouteBundle";
    }

    protected String getDialogTitle()
    {
        return ResUtil.get("IDS_IPRouteTable");
    }

    protected RASMonMiniframe createRASMonFrame(Device[] devices)
    {
        // The class name string must match IPRouteMDP's package and name exactly.
        RASMonMiniframe rmf = new RASMonMiniframe(getDialogTitle(), this, devices,
                                                "com.pelberel.nm.rasmon.iproute.IPRouteMDP");
        return rmf;
    }

    protected Dimension getDialogSize()
    {
        return new Dimension (630, 525);
    }

    protected String getIconImage()
    {
        return ResUtil.get("IDR_IPRoute32");
    }

    protected String getIconString()
    {
        return ResUtil.get("IDS_IPRouteIconLabel");
    }
}
