/*
 * Connects the port summary to the base monitor plugin: it registers the shared RASMon bundle and
 * the port summary bundle, then gives the base class the title, icon, size and frame it asks for.
 * The frame loads PortSummaryMDP by its fully-qualified class name in a string, so renaming or
 * moving that class means updating the string.
 */
package com.pelberel.nm.rasmon.portsummary;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class PortSummaryPlugin extends BaseMonitorPlugin
{

  protected void registerMyBundles()
  {
    ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");
    ResUtil.registerBundle("com.pelberel.nm.rasmon.portsummary.PortSummaryBundle");
  }
  protected String getBundleName()
  {
    return "com.pelberel.nm.rasmon.portsummary.PortSummaryBundle";
  }
  protected String getDialogTitle()
  {
    return ResUtil.get("IDS_PortSummary");
  }
  protected RASMonMiniframe createRASMonFrame(Device[] devices)
  {
    return new RASMonMiniframe(getDialogTitle(), this,devices, "com.pelberel.nm.rasmon.portsummary.PortSummaryMDP");
  }
  protected Dimension getDialogSize()
  {
    // Fixed AWT size in pixels, 630 wide by 525 high.
    return new Dimension(630, 525);
  }
  protected String getIconImage()
  {
  	return ResUtil.get("IDR_PortSummary32");
  }
  protected String getIconString()
  {
  	return ResUtil.get("IDS_PortSummaryIconLabel");
  }
}
