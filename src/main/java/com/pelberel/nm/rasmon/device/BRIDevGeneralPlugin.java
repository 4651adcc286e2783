package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;

import shiva.nm.device.Device;

/**
 *  Plugin that opens the general properties frame for BRI Devices.
 */
public class BRIDevGeneralPlugin extends DevGeneralPlugin
{

  protected RASMonMiniframe createRASMonFrame(Device[] devices)
  {
    // The panel class is named by a string, so renaming BRIDevGeneralMDP means updating this
    // literal.
    return new RASMonMiniframe(getDialogTitle(), this, devices,
                "com.pelberel.nm.rasmon.device.BRIDevGeneralMDP");
  }

}
