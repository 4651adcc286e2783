/*
 * Describes the IPX route table monitor to the base plugin: bundle, title, window size, icon image
 * and label, and a factory for the miniframe that loads IPXRouteMDP by its class name.
 */
package com.pelberel.nm.rasmon.ipxroute;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class IPXRoutePlugin extends BaseMonitorPlugin
{
    /**
     * Same bundle name that IPXRouteMDP registers in its constructor.
     */
    protected String getBundleName() 			{ return "com.pelberel.nm.rasmon.ipxroute.IPXRouteBundle"; }
    protected String getDialogTitle() 			{ return ResUtil.get( "IDS_IPXRouteTable"); }
    protected RASMonMiniframe createRASMonFrame( Device[] devices)
    {
        // The panel class is passed as a string, so moving or renaming IPXRouteMDP means updating
        // this name.
        return new RASMonMiniframe( getDialogTitle(), this, devices, "com.pelberel.nm.rasmon.ipxroute.IPXRouteMDP");
    }       
    protected Dimension getDialogSize() 		{ return new Dimension( 630, 525); }
    protected String getIconImage() 			{ return ResUtil.get( "IDR_IPXRoute32"); }
    protected String getIconString() 			{ return ResUtil.get( "IDS_IPXRouteIconLabel"); }
}
