/*
 * Builds the frame relay interface properties panel, which holds a picture header, a general
 * dashboard and a data dashboard, plus buttons that open diagnostics and circuit comparison
 * miniframes. Both dashboards share the FRSelectionInfo held by the first device, so they see the
 * same selected interface or circuit. Frames opened from the buttons are kept in childFrames, so
 * frameDismissed hides and disposes only those. dataUpdated formats a timestamp into a label.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.core.StatusBar;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class FRInterfaceMDP extends ModularDisplayPanel implements GridBagShortcuts, ActionListener, DashboardContainer, RASMonClient{

	Button _bDiagnostics;
	Button _bComparison;
	/**
	 * Kept so that the launched miniframes receive the same devices this panel was given.
	 */
	Device[] _devices;
	FRIFGeneralDash _dashGeneral;
	DateFormat _df;
	Label _lTimestamp;
	FRSelectionInfo _selInfo;
	private final boolean DEBUG = false;
	RASMonClient client;
	/**
	 * Miniframes launched from this panel; frameDismissed removes each one when it closes.
	 */
	Vector childFrames = new Vector();

	public FRInterfaceMDP(RASMonMiniframeInterface ifc, Device[] devices){
		super(ifc,devices);
		setHelpReference("IDH_FRInterface");
		_devices = devices;
		buildDisplay();
	}

	/**
	 * Requires at least one device holding an FRSelectionInfo under that key, because both
	 * dashboards are built with that object and share its selection.
	 */
	public void buildDisplay(){
		//Set up an instance of DateFormat, and associate it
		//with this platform's default time zone.
		_df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		_df.setTimeZone(TimeZone.getDefault());
		_lTimestamp = new Label();

		_selInfo = (FRSelectionInfo)devices[0].get("FRSelectionInfo");
		_dashGeneral = new FRIFGeneralDash(this,_selInfo);
		Dashboard dashData = new FRIFDataDash(this,_selInfo);

		Container area = getClientArea();
		area.setLayout(new GridBagLayout());
		StatusBar sb = getStatusBar();
		// The status bar may be absent, so the waiting text is set only when one exists.
		if (sb != null) sb.update(STATUS_PANEL_TIME,ResUtil.get("IDS_Waiting..."));
		PicturePanel pPanel = new PicturePanel(DialogUtil.getImage("IDR_FRInterface32"),ResUtil.get("IDS_FrameRelayInterfaceProperties"));
		_bDiagnostics = new Button(ResUtil.get("IDS_Diagnostics..."));
		_bComparison = new Button(ResUtil.get("IDS_CircuitComparison..."));
		_bDiagnostics.addActionListener(this);
		_bComparison.addActionListener(this);
		ButtonPanel btnPanel = new ButtonPanel(false);
		btnPanel.add(_bDiagnostics);
		btnPanel.add(_bComparison);
		Panel gp = new Panel();
		gp.setLayout(new GridBagLayout());
		DialogUtil.constrain(area,pPanel,0,0,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,0.0,5,5,5,5);
		DialogUtil.constrain(area,_dashGeneral,0,-1,-1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,5,5,5,5);
		DialogUtil.constrain(area,dashData,0,-1,0,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,1.0,1.0,5,5,5,5);
		DialogUtil.constrain(area,btnPanel,0,-1,0,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,1.0,0.0,0,5,0,5);
	}

	/**
	 * Ignores frames this panel did not launch; its own frames are hidden, disposed and removed so
	 * that the list holds no closed frames.
	 */
	public void frameDismissed(RASMonMiniframe f){
		if (childFrames.contains(f)){
			((Component)f).setVisible(false);
			f.dispose();
			childFrames.removeElement(f);
		}
	}

	public void actionPerformed(ActionEvent event){
		Object src = event.getSource();
		if (src == _bDiagnostics){
			// Diagnostics opens only when the selection yields a slot and line; otherwise the
			// click does nothing.
			if (!_selInfo.calculateSlotAndLine())
				return;
			childFrames.addElement(miniframeInterface.launchMiniframe("Diagnostics", this, _devices, "com.pelberel.nm.rasmon.fr.FRDiagnosticsMDP"));
		} else if (src == _bComparison) {
			childFrames.addElement(miniframeInterface.launchMiniframe("Comparison", this, _devices, "com.pelberel.nm.rasmon.fr.FRComparisonMDP"));
		} else {
			// Events from any other source are left to the superclass.
			super.actionPerformed(event);
		}
	}

	/**
	 * Only the time part is shown, in medium style and in the default time zone set in
	 * buildDisplay.
	 */
	public void dataUpdated(Date timestamp){
		String msg = ResUtil.get("IDS_LastUpdateReceived:",_df.format(timestamp));
		_lTimestamp.setText(msg);
	}


}
