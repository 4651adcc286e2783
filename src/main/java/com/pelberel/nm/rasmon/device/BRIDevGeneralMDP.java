package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/**
 * General properties panel for a BRI Device, made up of the address,
 * time, version and memory dashboards.
 */
public class BRIDevGeneralMDP extends DevGeneralMDP
{
  //
  //  instance variables
  //
  Dashboard _dashVersion;
  Dashboard _dashAddress;
  Dashboard _dashTime;
  Dashboard _dashMemory;
  Button _bRefresh;
  Device dev;

  /**
   * the DEBUG flag
   */
  static final boolean DEBUG = false;

  /**
   * Constructor.
   * <p>
   * @param ifc  interface to the generator that should provide us with data
   * @param devices  array of zero or more Devices (clients) given to the dialog
   *                 by the Plugin that creates and calls this dialog
   */
  public BRIDevGeneralMDP(RASMonMiniframeInterface ifc,
			  Device[] devices)
  {
    super(ifc,devices);
  }

  /**
   * Display method.
   */
  public void buildDisplay()
  {
    // Each dashboard is built as soon as it is constructed, with this panel as its container.
    _dashTime = new DevTimeDash(this);
    _dashVersion = new BRIDevVersionDash(this);
    _dashAddress = new BRIDevAddressDash(this);
    _dashMemory = new DevMemoryDash(this); 

    // add title panel
    String dName = "";
    // The title gets " - " plus the device name only when dev is set; otherwise the plain title is
    // shown.
    if (dev!=null) { 
      DeviceInfo dInfo = (DeviceInfo)dev.get("DeviceInfo");
      dName = " - "+((ConString)dInfo.get("DeviceName")).toString();
    }
    PicturePanel picPanel = new PicturePanel(DialogUtil.getImage("IDR_DevGen32"), ResUtil.get("IDS_DeviceProperties") + dName);

    // now layout
    Container area = getClientArea();
    area.setLayout(new GridBagLayout());
    // The title spans the whole row and has zero vertical weight, so only the dashboards grow in
    // height.
    DialogUtil.constrain(area, picPanel, 0, 0,
			 GridBagConstraints.REMAINDER, 1,
			 GridBagConstraints.HORIZONTAL,
			 GridBagConstraints.WEST, 1.0, 0.0, 5,5,5,5);
    // The address dashboard is one column wide and two rows tall. Each following dashboard ends
    // its row, so time and version stack beside it.
    DialogUtil.constrain(area, _dashAddress, 0, GridBagConstraints.RELATIVE,
			 1, 2,
			 GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0, 5,5,5,0);
    DialogUtil.constrain(area, _dashTime, GridBagConstraints.RELATIVE, 
			 GridBagConstraints.RELATIVE,
			 GridBagConstraints.REMAINDER, 1,
			 GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0, 5,5,0,5);

    DialogUtil.constrain(area, _dashVersion, GridBagConstraints.RELATIVE, 
			 GridBagConstraints.RELATIVE,
			 GridBagConstraints.REMAINDER, 1,
			 GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0, 5,5,5,5);

    // Every dashboard has weight 1.0 in both directions, so extra space is shared among them.
    DialogUtil.constrain(area, _dashMemory, GridBagConstraints.RELATIVE, 
			 GridBagConstraints.RELATIVE,
			 GridBagConstraints.REMAINDER, 1,
			 GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1.0, 1.0, 5,5,0,0); 
  }  

}
