package com.pelberel.nm.rasmon.devsum;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/**
* Display panel for the device summary dashboard.
*/
public class DeviceSummaryMDP
    extends ModularDisplayPanel
    implements GridBagShortcuts,DashboardContainer
{
  final static boolean DEBUG = false;

  DeviceSummaryDash deviceSummaryDash;
  Device dev;

  public DeviceSummaryMDP(RASMonMiniframeInterface ifc, Device[] devices)
  {
        
    super(ifc,devices);
    setHelpReference("IDH_DeviceSummary");
    // Registered before buildDisplay so the IDS and IDR lookups made while building can resolve.
    ResUtil.registerBundle("com.pelberel.nm.rasmon.devsum.DeviceSummaryBundle");
   
    // A single device is remembered so its name can go in the title
    if (devices.length == 1)
      dev = devices[0];

    buildDisplay();
  }

  /**
  * Builds the panel contents.
  */
  public void buildDisplay()
  {

    // This panel is the dashboard's container, and the same device array decides single or
    // multiple mode.
    deviceSummaryDash = new DeviceSummaryDash(this,devices);

    // Changes title to add the name of the retrieved device
    String dName = "";
    if (dev != null)
    {
      // dev is set only when one device is shown, and the title becomes "Device Summary - <name>".
      DeviceInfo dInfo = (DeviceInfo)dev.get("DeviceInfo");
      dName = " - " + ((ConString)dInfo.get("DeviceName")).toString();
    }


    PicturePanel picPanel =
        new PicturePanel(DialogUtil.getImage("IDR_DeviceSummary32"),
                         ResUtil.get("IDS_DeviceSummary") + dName);

    Container area = getClientArea();
    area.setLayout(new GridBagLayout());
    DialogUtil.constrain(area,picPanel,0,0,2,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.CENTER,1.0,0.0,5,5,5,5);
    DialogUtil.constrain(area,deviceSummaryDash,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,5,5,5,5);
  }

  /**
  * Passes the event on to the parent panel.
  */
  public void actionPerformed(ActionEvent event)
  {
    super.actionPerformed(event);
  }

  /**
  * Override default method - a plain status bar is used when several devices are shown
  */
  public StatusBar buildStatusBar()
  {
    // Status bar is different depending on how many devices selected.
    StatusBar sb;

    // One device keeps the base status bar. Several devices get a plain bar holding one empty
    // item.
    if (devices.length == 1)
    {
      sb = super.buildStatusBar();
    }
    else
    {
      sb = new StatusBar();
  
      GridBagConstraints gbc = new GridBagConstraints();

      gbc.gridx = 0;                              // GridBagConstraints
      gbc.gridy = 0;                              // pertaining to this item
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.weightx = 0.1;
      gbc.weighty = 1.0;
      // Empty item that fills the bar, weighted across its width.
      sb.addItem ("","",gbc);
    }
    return sb;
  }

  /**
  * Destroy as much as possible to facilitate garbage collection.
  */
  public void dispose()
  {
    super.dispose();

    deviceSummaryDash = null;
    dev = null;
  }
}
