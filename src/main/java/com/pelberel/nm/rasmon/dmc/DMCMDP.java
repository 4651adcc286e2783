/*
 * Builds the DMC monitor's display panel inside a RASMonMiniframe. The constructor creates a
 * DMCDash over the given devices and places it in the center of the client area. It also registers
 * the DMC bundle with ResUtil and, when the icon image is found, adds a captioned PicturePanel to
 * the north. dispose runs the superclass cleanup first and then drops the dash and device
 * references.
 */
package com.pelberel.nm.rasmon.dmc;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import gjt.Assert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

/**
 * Minimal display panel implemented for the DMC
 * monitor.  Creates the DMC dashboard and places it in
 * the client part of our miniframe, with a titled icon above it.
 */

public class DMCMDP extends ModularDisplayPanel implements GridBagShortcuts
{
  DMCDash	DMCDash;
  /**
   * Set only when exactly one device is passed; with several devices it stays null and the caption
   * gets no device name.
   */
  Device        dev;
  /**
   * Constructs a new DMCMDP
   * @param rasmf Calling back to miniframe used to access device
   */
  public DMCMDP(RASMonMiniframeInterface rasmf, Device[] devices)
  {
    super(rasmf, devices);
    setHelpReference("IDH_DMC");
    if (devices.length == 1)
      dev = devices[0];

    DMCDash = new DMCDash(this, devices);
    Assert.notNull(DMCDash);

    Container client = getClientArea();

    ResourceBundle myBundle =
      ResourceBundle.getBundle("com.pelberel.nm.rasmon.dmc.DMCResourceBundle");
    ResUtil.registerBundle(myBundle);
    // Starts as the resource key, so if the lookup below throws MissingResourceException the key
    // text itself becomes the caption.
    String dialogTitle = new String("IDS_DMCTitle");
    Image  iconImage = null;

    try
      {
	dialogTitle = myBundle.getString(dialogTitle );
      }
    catch (MissingResourceException mre)
      {
      }
    iconImage = DialogUtil.getImage("IDR_DMCIcon");

    client.setLayout(new BorderLayout());
    client.add("Center", DMCDash);

    String dName = "";
    if (dev != null)
    {
      DeviceInfo dInfo =
	(DeviceInfo)dev.get( "DeviceInfo");
      // For a device whose DeviceName is "core-2" this yields " - core-2", which is appended after
      // the title.
      dName = 
	new StringBuffer(" - ").append( 
			 dInfo.get("DeviceName").toString()).toString();
    }

    // Without an icon image no caption panel is added, so neither the title nor the device name
    // appears.
    if (iconImage != null)
      {
	PicturePanel ip = new PicturePanel(iconImage,
					   new StringBuffer(dialogTitle).append(dName).toString());
	client.add("North", ip);
      }
  }

  public void dispose()
  {
      Trace.debug( this, "dispose()");
      super.dispose();
      DMCDash = null;
      dev = null;
  }

}
