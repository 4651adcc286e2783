package com.pelberel.nm.rasmon.slotsummary;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

/**
 * Plugin that opens the slot summary in a monitor miniframe.
 */
public class
      SlotSummaryPlugin
    extends BaseMonitorPlugin
{
    /**
     * Method to get the bundle name
     *
     * @return bundle name
     */
    protected String getBundleName()
    {
        // Same bundle name that SlotSummaryMDP registers.
        return "com.pelberel.nm.rasmon.slotsummary.SlotSummaryBundle";
    }

    /**
     * Method to get the dialogs title
     *
     * @return dialog title
     */
    protected String getDialogTitle()
    {
        return ResUtil.get("IDS_SlotSummary");
    }

    /**
     * Method to create the monitor frame
     *
     * @param devices a set of devices from tree
     * @return monitor frame showing the slot summary panel
     */
    protected RASMonMiniframe createRASMonFrame(Device devices[])
    {
        // The panel is named by its fully qualified class name. Renaming or moving SlotSummaryMDP
        // requires updating this string.
        return new RASMonMiniframe(getDialogTitle(),
                                   this,
                                   devices,
                                   "com.pelberel.nm.rasmon.slotsummary.SlotSummaryMDP");
    }

    /**
     * Method to get the dialog size
     *
     * @return  dialog dimension
     */
    protected Dimension getDialogSize()
    {
        // Width 630 and height 525 pixels.
        return new Dimension(630, 525);
    }

    /**
     * This method is used to get the icon image resource name
     *
     * @return image resource name
     */
    protected String getIconImage()
    {
        return ResUtil.get("IDR_SlotSummary32");
    }

    /**
     * This method is used to get the icon string
     *
     * @return icon string
     */
    protected String getIconString()
    {
        return ResUtil.get("IDS_SlotSummaryIconLabel");
    }
}
