/*
 * Shows the properties panel for one frame relay circuit: a titled picture header, the circuit
 * dashboard, and a bar with Diagnostics and Throughput buttons. The selected circuit comes from
 * the FRSelectionInfo stored on the first device, which buildDisplay reads while the constructor
 * runs. Each button launches a child miniframe by class name through the parent's miniframe
 * interface and records it in childFrames. frameDismissed later hides and disposes only frames
 * found in that list, and other events go to the superclass.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonClient;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;

public class FRCircuitMDP extends ModularDisplayPanel
	implements GridBagShortcuts, DashboardContainer, RASMonClient
{
	Button _bDiagnostics;
	Button _bThroughput;

	Device[] _devices;
	FRCircuitDash _dashCircuit;
	FRCircuitEntry _cEntry;
	Object _cParam;

	private final boolean DEBUG = false;

	FRSelectionInfo _selInfo;	// cached selection info

	public FRCircuitMDP( RASMonMiniframeInterface rasmonParent, Device[] devices )
	{
		super( rasmonParent, devices );
		this.setHelpReference( "IDH_FRCircuit" );

		// All selection information is cached in the first device in the list
		_selInfo = (FRSelectionInfo)devices[0].get("FRSelectionInfo");
		_devices = devices;
		// buildDisplay runs last because it reads _selInfo; devices must hold at least one element
		// for the lookup above.
		buildDisplay();
	}

	public void buildDisplay()
	{
		_dashCircuit = new FRCircuitDash( this, _selInfo );
		// The selection's circuit index becomes part of the header title, as dlci_ followed by the
		// index.
		int cIndex = _selInfo.getCircIndex();

		PicturePanel picturePanel = new PicturePanel(DialogUtil.getImage("IDR_FRCircuit32"),
			ResUtil.get("IDS_FrameRelayCircuitProperties:", "dlci_"+cIndex) );

		_bDiagnostics = new Button( ResUtil.get(  "IDS_Diagnostics..." ) );
		_bThroughput = new Button( ResUtil.get( "IDS_ThroughputAnalysis..." ) );

		_bDiagnostics.addActionListener(this);
		_bThroughput.addActionListener(this);

		ButtonPanel btnPanel = new ButtonPanel( false );
		btnPanel.add( _bDiagnostics );
		btnPanel.add( _bThroughput );

		Container area = getClientArea();
		area.setLayout( new GridBagLayout() );

		// Three full-width rows: the header on top, the dashboard in the middle taking all spare
		// space (weights 1.0 and 1.0), then the buttons.
		DialogUtil.constrain( area, picturePanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5 );
		DialogUtil.constrain( area, _dashCircuit, 0, 1, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5 );
		DialogUtil.constrain( area, btnPanel, 0, 2, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 0, 5 );
	}

	public ButtonPanel buildButtonBar()
	{
		return super.buildButtonBar( false );
	}

	Vector childFrames = new Vector();

	RASMonClient client;

	public void frameDismissed( RASMonMiniframe f )
	{
		// Frames that were not launched from this panel are ignored.
		if (childFrames.contains(f))
		{
			((Component)f).setVisible(false);
			f.dispose();

			// remove it from the list of child frames
			childFrames.removeElement( f );
		}
	}

	public void actionPerformed( ActionEvent e )
	{
		Object src = e.getSource();

		//
		//		D I A G N O S T I C S           T E S T
		//
		if (src == _bDiagnostics)
		{
			// Diagnostics opens only when the selection resolves to a slot and line; otherwise
			// nothing is launched.
			if( !_selInfo.calculateSlotAndLine() )
				return;

			// The returned frame is kept so frameDismissed can recognise and dispose it later.
			childFrames.addElement( miniframeInterface.launchMiniframe("Diagnostics", this, _devices, "com.pelberel.nm.rasmon.fr.FRDiagnosticsMDP"));
		}
		else if (src == _bThroughput)
		{
			childFrames.addElement( miniframeInterface.launchMiniframe("Throughput", this, _devices, "com.pelberel.nm.rasmon.fr.FRThroughputMDP"));
		}
		else
			super.actionPerformed( e );		// handle events in superclass
	}
}
