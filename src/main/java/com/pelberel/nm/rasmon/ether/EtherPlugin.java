/*
 * Plugs the Ethernet monitor into the monitor framework through BaseMonitorPlugin hooks:
 * EtherBundle, the localized title, a 630 by 525 dialog, and a RASMonMiniframe handed the panel
 * class by its fully qualified name.
 */
package com.pelberel.nm.rasmon.ether;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class EtherPlugin extends BaseMonitorPlugin
{

   protected String getBundleName()
     {
	return (("com.pelberel.nm.rasmon.ether.EtherBundle"));
     }

   protected String getDialogTitle()
     {
       return (ResUtil.get("IDS_EtherTitle"));
     }

   protected RASMonMiniframe createRASMonFrame(Device[] devices)
     {
       // The panel class is passed as a string, so the compiler does not check this name.
       return (new RASMonMiniframe(
	       getDialogTitle(),
	       this,
	       devices,
	       "com.pelberel.nm.rasmon.ether.EthernetMDP"));
     }

   protected Dimension getDialogSize()
     {
       return (new Dimension(630, 525));
     }

    /**
     * Returns no image path; only the label from getIconString is supplied.
     */
    protected String getIconImage()
    {
       return null;
    }

    protected String getIconString()
    {
       return (ResUtil.get("IDR_EthernetIconLabel"));
    }
}
