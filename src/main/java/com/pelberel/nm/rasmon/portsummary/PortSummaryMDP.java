/*
 * Builds the port summary window for the first device it is given: a title bar with an icon and
 * the host name, the PortSummaryDash list, and a column of Busy Out, Down and Reset buttons. A
 * click is forwarded to the frame, which is cast to ActionCallbackListener, as an action code
 * together with the dashboard's current device and selected nodes. While a click is handled, the
 * button listeners are detached, and they are attached again before the method returns. Events
 * from any other source go to the superclass.
 */
package com.pelberel.nm.rasmon.portsummary;

import com.pelberel.nm.rasmon.core.ActionCallbackListener;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Vector;

import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class PortSummaryMDP extends ModularDisplayPanel implements GridBagShortcuts, DashboardContainer
{
  Button busyOutButton;
  Button downButton;
  Button resetButton;
  ActionCallbackListener callbackHandler;
  PortSummaryDash portSummary;
  Device dev;

  public PortSummaryMDP(RASMonMiniframeInterface iFrame, Device[] devices)
  {
  super(iFrame, devices);
  // Registered before buildDisplay so the ResUtil.get lookups for the title find their text.
  ResUtil.registerBundle("com.pelberel.nm.rasmon.portsummary.PortSummaryBundle");
  // The frame must implement ActionCallbackListener, or this cast throws ClassCastException.
  callbackHandler = (ActionCallbackListener) iFrame;
  setHelpReference("IDH_PortSummary");
  // Only the first device is used; an empty array throws ArrayIndexOutOfBoundsException here.
  dev = devices[0];
  buildDisplay();
  }

  public void buildDisplay()
  {
    // The host from the device's AddressInfo entry ends the title, giving "Port Summary - "
    // followed by the host.
    String host = ((AddressInfo) dev.get("AddressInfo")).getHost();
    String title = new StringBuffer().append(ResUtil.get("IDS_PortSummary")).append(" - ").append(host).toString();

    PicturePanel pp = new PicturePanel(DialogUtil.getImage("IDR_PortSummary32"), title);

    portSummary = new PortSummaryDash(this);

    busyOutButton = new Button(StringTable.get("IDS_BusyOut"));
    downButton = new Button(StringTable.get("IDS_DownLine"));
    resetButton = new Button(StringTable.get("IDS_ResetLine"));

    // The buttons are stacked in rows 0 to 2 with 5-pixel insets, and equal weights let them share
    // the panel's height.
    Panel dummyPanel = new Panel();
    dummyPanel.setLayout(new GridBagLayout());

    int Spacing = 5;

    DialogUtil.constrain(dummyPanel, busyOutButton, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, Spacing, Spacing, Spacing, Spacing);
    DialogUtil.constrain(dummyPanel, downButton, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, Spacing, Spacing, Spacing, Spacing);
    DialogUtil.constrain(dummyPanel, resetButton, 0, 2, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, Spacing, Spacing, Spacing, Spacing);

    addAllButtonListeners();

    Container clientArea = getClientArea();

    clientArea.setLayout(new GridBagLayout());

    // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the title spans the whole top row, and
    // weighty 0.0 keeps it at its preferred height.
    DialogUtil.constrain(clientArea, pp, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, Spacing, Spacing, Spacing, Spacing);
    // The list fills rows 1 to 3 of column 0, and with weightx 1.0 against 0.1 for the button
    // panel it takes most of the extra width.
    DialogUtil.constrain(clientArea, portSummary, 0, 1, 1, 3, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, Spacing, Spacing, Spacing, Spacing);
    DialogUtil.constrain(clientArea, dummyPanel, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER,  0.1, 1.0, Spacing, Spacing, Spacing, Spacing);
  }

  public void addAllButtonListeners()
  {
    busyOutButton.addActionListener(this);
    downButton.addActionListener(this);
    resetButton.addActionListener(this);
  }

  public void removeAllButtonListeners()
  {
    busyOutButton.removeActionListener(this);
    downButton.removeActionListener(this);
    resetButton.removeActionListener(this);
  }

  /**
   * Every branch must call addAllButtonListeners before it leaves; if one skipped it, all three
   * buttons would stop responding.
   */
  public void actionPerformed(ActionEvent e)
  {
    removeAllButtonListeners();

    if (e.getSource() == busyOutButton)
      {
      Trace.debug(this, "Need to busy out something");
      Vector nodes = portSummary.getSelectedNodes();
      // Busy Out sends ACTION_IDLE_BUSY_OUT_LINE, while Down sends ACTION_BUSY_OUT_LINE.
      callbackHandler.callback(ACTION_IDLE_BUSY_OUT_LINE, portSummary.getDevice(), nodes);
      addAllButtonListeners();
      return;
      }

    if (e.getSource() == downButton)
      {
      Trace.debug(this, "Need to down something");
      Vector nodes = portSummary.getSelectedNodes();
      callbackHandler.callback(ACTION_BUSY_OUT_LINE, portSummary.getDevice(), nodes);
      addAllButtonListeners();
      return;
      }

    if (e.getSource() == resetButton)
      {
      Trace.debug(this, "Need to reset something");
      Vector nodes = portSummary.getSelectedNodes();
      callbackHandler.callback(ACTION_RESET_LINE, portSummary.getDevice(), nodes);
      addAllButtonListeners();
      return;
      }
    // Listeners are restored before the superclass runs, so an exception there cannot leave the
    // buttons detached.
    addAllButtonListeners();
    super.actionPerformed(e);
  }
}
