/*
 * Hosts a LogTableDash in a modular display panel and adds a Settings button that opens the
 * dashboard's properties dialog. The constructor registers the log table resource bundle before
 * building, and passes the device on only when exactly one was given. Button actions other than
 * Settings go to the superclass handler.
 */
package com.pelberel.nm.rasmon.logtable;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.GridBagLayout;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class LogTableMDP extends ModularDisplayPanel implements 	GridBagShortcuts, 
																																DashboardContainer,
																																java.awt.event.ActionListener {
  LogTableDash  logTableDash;
 	java.awt.Button 	_bProperties;
  Device dev;
      
  public LogTableMDP(RASMonMiniframeInterface ifc, Device[] devices) {
		super(ifc, devices);
		// Must come before buildDisplay, since the dashboard reads its IDS_ strings through
		// ResUtil while it builds.
		com.pelberel.resources.manager.ResUtil.registerBundle("com.pelberel.nm.rasmon.logtable.LogTableBundle");
		setHelpReference("IDH_ActivityLog");
		// With zero or several devices, dev stays null and the dashboard title carries no device
		// name.
		if (devices.length == 1)
    	dev = devices[0];
    buildDisplay(ifc);
  }
	
  public void buildDisplay(RASMonMiniframeInterface ifc) {
    logTableDash = new LogTableDash(ifc, this, dev);
    
    java.awt.Container area = getClientArea();
    area.setLayout(new GridBagLayout());
    DialogUtil.constrain(area, logTableDash, 0, 0, 1, 1, java.awt.GridBagConstraints.BOTH, java.awt.GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
  }

  public ButtonPanel buildButtonBar(boolean showLine) {
		// Creates the standard close and help buttons that are added after Settings below.
		buildStandardButtons();
    _bProperties =
    	new java.awt.Button(com.pelberel.resources.manager.ResUtil.get("IDS_Settings"));
    _bProperties.addActionListener(this);

    ButtonPanel btnPanel = new ButtonPanel(showLine);
		btnPanel.add(_bProperties);
		btnPanel.add(_bClose);
		btnPanel.add(_bHelp);
    return btnPanel;
	}

  public boolean showProgressBar() {
  	// Because this returns true, LogTableDash.update sets the progress bar on every refresh.
  	return true;
  }

	public void actionPerformed(java.awt.event.ActionEvent event) {
		Object src = event.getSource();

		if (src == _bProperties) {
    	logTableDash.getProperties();
    } else {
			super.actionPerformed(event);
		}
	}

  public void dispose() {
    Trace.debug(this,"dispose()");
    // The superclass cleanup runs before the references are dropped.
    super.dispose();
    logTableDash = null;
    dev = null;
  }
}
