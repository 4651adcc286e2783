package com.pelberel.nm.rasmon.devsum;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

/**
* Shows a summary of the selected devices.
*/
public class DeviceSummaryPlugin
    extends BaseMonitorPlugin
{
  protected String getBundleName()
  {
    // Must match the bundle registered by DeviceSummaryMDP.
    return "com.pelberel.nm.rasmon.devsum.DeviceSummaryBundle";
  }
  protected String getDialogTitle()
  {
    return ResUtil.get("IDS_DeviceSummary");
  }
  protected RASMonMiniframe createRASMonFrame(Device[] devices)
  {
    RASMonMiniframe ms;
    // The panel is created from this class name string, so it must stay in step if
    // DeviceSummaryMDP is renamed or moved.
    ms = new RASMonMiniframe(getDialogTitle(),
                             this,
                             devices,
                             "com.pelberel.nm.rasmon.devsum.DeviceSummaryMDP");
    return ms;
  }
  /**
  * Tell caller whether this supports stack view.
  */
  protected boolean canHandleStackView()
  {
    return true;
  }
  /**
  * Return standard size for dialog.
  */
  protected Dimension getDialogSize()
  {
    // Width and height in pixels.
    return new Dimension(630,525);
  }
  /**
  * Return the name of the icon image.
  */
  protected String getIconImage()
  {
    return ResUtil.get("IDR_DeviceSummary32");
  }
  /**
  * Return the string (name/label) for the icon.
  */
  protected String getIconString()
  {
    return ResUtil.get("IDS_DeviceSummaryIconLabel");
  }
}
