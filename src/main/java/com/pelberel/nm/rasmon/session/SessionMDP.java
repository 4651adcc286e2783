/*
 * Hosts one SessionDash in a display panel for the given devices, and adds a Settings button that
 * opens the dashboard's properties dialog. Close and Help come from the base panel's standard
 * buttons, and other button actions are passed on to the base class.
 */
package com.pelberel.nm.rasmon.session;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.utilities.Trace;

public class SessionMDP extends ModularDisplayPanel implements GridBagShortcuts,
															  DashboardContainer,
															  ActionListener		{

	SessionDash sessionDash;
	Button _bProperties;
	boolean singleDevice;
	Device dev;

	public SessionMDP(RASMonMiniframeInterface ifc, Device[] devices) {

		super(ifc,devices);
		// The bundle is registered before buildDisplay so the dashboard's ResUtil lookups can
		// resolve.
		ResUtil.registerBundle("com.pelberel.nm.rasmon.session.SessionBundle");
		setHelpReference("IDH_SessionTable");

		// dev is set only when exactly one device is given; otherwise it stays null and
		// SessionDash shows no device name in its title.
		if(devices.length == 1) dev = devices[0];
	
		buildDisplay(ifc);
	}

	public void buildDisplay(RASMonMiniframeInterface ifc) {

		// singleDevice is assigned only in buildStatusBar, so SessionDash receives whatever that
		// method stored before this call, or false if it has not run.
		sessionDash = new SessionDash(
								ifc,
								this,
								singleDevice,
								dev
							);

		Container area = getClientArea();
		area.setLayout(new GridBagLayout());

		DialogUtil.constrain(area,sessionDash,
							0,			//position
							0,			//
							1,			//size
							1,			//
							GridBagConstraints.BOTH,
							GridBagConstraints.CENTER,
							1.00,		//weight
							1.00,		//
							5,			//insets
							5,			//
							5,			//
							5);
	}

	public ButtonPanel buildButtonBar(boolean showLine) {

		buildStandardButtons();

		_bProperties = new Button(ResUtil.get("IDS_Settings"));
		_bProperties.addActionListener(this);

		ButtonPanel btnPanel = new ButtonPanel(showLine);
		btnPanel.add(_bProperties);
		// _bClose and _bHelp are created by buildStandardButtons above.
		btnPanel.add(_bClose);
		btnPanel.add(_bHelp);
    				
		return btnPanel;
	}

	public void actionPerformed(ActionEvent event) {
	
		Object src = event.getSource();

		if ( src == _bProperties) {	
		
			sessionDash.getProperties();
			return;					
		}
		super.actionPerformed(event);
	}

	public StatusBar buildStatusBar() {

		StatusBar sb;

		// With several devices, a status bar with one empty item replaces the base one, and
		// singleDevice is cleared so the dashboard skips per-device status updates.
		if(devices.length == 1) {
			singleDevice = true;
			sb = super.buildStatusBar();
		}
		else {
			singleDevice = false;
			sb = new StatusBar();
			GridBagConstraints  gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 1;
			gbc.gridheight = 1;
			gbc.fill = GridBagConstraints.BOTH;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.weightx = 0.10;
			gbc.weighty = 1.0;
			sb.addItem("", "",gbc);
		}

		return sb;
	}

	public void dispose() {
		Trace.debug(this, "dispose()");
		super.dispose();
		sessionDash = null;
		dev = null;
	}
}
