/*
 * A display panel that hosts one FRThroughputDash below a header with a picture and a title. The
 * constructor passes the devices to the superclass, keeps them, and then lays out the client area.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 *	FR circuit throughput display panel
 */
public class FRThroughputMDP 
	extends ModularDisplayPanel 
	implements GridBagShortcuts, DashboardContainer
{
	Device[] _devices;

	/**
	 *	FRThroughputMDP constructor
	 */
	public FRThroughputMDP(
		RASMonMiniframeInterface	ifc,
		Device[]					devices
	)
	{
		super( ifc, devices );
		setHelpReference( "IDH_FRThroughput" );

		_devices = devices;
		
		buildDisplay();
	}
	
	public void buildDisplay()
	{
		// Reads devices[0], so at least one device must exist and hold an FRSelectionInfo under
		// "FRSelectionInfo"; otherwise the index or the cast throws.
		FRSelectionInfo selInfo = (FRSelectionInfo)devices[ 0 ].get( "FRSelectionInfo" );
		Dashboard dashThroughput = new FRThroughputDash( this, selInfo );
		Container area = getClientArea();
		
		area.setLayout( new GridBagLayout() );

		PicturePanel picPanel = 
			new PicturePanel( 
				DialogUtil.getImage( "IDR_FRThroughput32" ), 
				ResUtil.get( "IDS_FrameRelayThroughputAnalysis" )
			);
		
		// The header stretches only horizontally; the dashboard, placed at a y of -1 (the value of
		// GridBagConstraints.RELATIVE), comes after it and takes all extra space.
		DialogUtil.constrain( area, picPanel,
			0, 0, 
			0, 1,
			GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST,
			1.0, 0.0,
			5, 5, 5, 5				// insets (t, l, b, r)
		);
		
		DialogUtil.constrain( area, dashThroughput,
			0, -1,					// x, y
			0, 1,					// rowspan, colspan
			GridBagConstraints.BOTH,
			GridBagConstraints.CENTER,
			1.0, 1.0,				// weightx, weighty
			5, 5, 5, 5				// insets (t, l, b, r)
		);
	}
}
