package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.nm.rasmon.dashboard.Dashboard;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Button;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.ButtonPanel;
import shiva.nm.dialogs.utils.DialogUtil;

/**
 * Panel with a picture title over one diagnostics dashboard, built for the frame relay selection
 * stored on the first device only.
 */
public class FRDiagnosticsMDP extends ModularDisplayPanel implements GridBagShortcuts, DashboardContainer
	{
	Vector		_ifIndex;
	Integer		_cIndex;
	Device[]	_devices;

	public final boolean DEBUG=false;


	public FRDiagnosticsMDP(RASMonMiniframeInterface ifc, Device[] devices)
		{
		super(ifc, devices);
		setHelpReference("IDH_FRDiagnostics");
		_devices = devices;
		buildDisplay();
		}

	public void buildDisplay()
		{
		boolean isCircuit;

		// get the selection info
		FRSelectionInfo sel = (FRSelectionInfo) devices[0].get("FRSelectionInfo");
		// A selected circuit switches the dashboard and title to circuit mode; otherwise slot and
		// line identify the interface.
		isCircuit = (sel.getSelectedCircuit()!=null);
		int slotNumber = sel.getSlot();
		int lineNumber = sel.getLine();

		// build the diagnostics dash
		Dashboard dash = new FRDiagnosticsDash(this, slotNumber, lineNumber, sel.getCircIndex(), isCircuit);

		// get the client area and set the grid bag layout
		Container area = getClientArea();
		// Grid bag rows: the title in row 0, then the dashboard in the next row by RELATIVE
		// placement.
		area.setLayout(new GridBagLayout());
		
		// build the title
		String sTitle = "";

		// if it's a circuit, then build a circuit title
		if (isCircuit)
			{
			// frame relay circuit diagnostics
			sTitle = ResUtil.get("IDS_FrameRelayCircuitDiagnostics:", "dlci_" + sel.getCircIndex());
			}

		// otherwise build an interface title
		else
			{
			String slot = String.valueOf(slotNumber);
			String line = String.valueOf(lineNumber);
			// The slot and line are passed as message arguments so the localized title can place
			// them.
			Object[] arg = { slot, line };
			sTitle = ResUtil.get("IDS_FrameRelayInterfaceDiagnosticsSlotLine", arg);
			}
		PicturePanel pPanel = new PicturePanel(DialogUtil.getImage("IDR_FRDiag32"), sTitle);
		// Title weighty is 0.0, so the dashboard row, at 1.0, takes all extra height.
		DialogUtil.constrain(area, pPanel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 5, 5, 5, 5);

		// table
		DialogUtil.constrain(area, dash, 0, GridBagConstraints.RELATIVE, 0, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 5, 5, 5, 5);
		}

	/**
	 * Only Close and Help are built; this panel listens to both.
	 */
	public ButtonPanel buildButtonBar(boolean showLine)
		{
		// build buttons
		_bClose = new Button(ResUtil.get("IDS_Close"));
		_bHelp = new Button(ResUtil.get("IDS_Help"));

		// register as a listener to the buttons
		_bClose.addActionListener(this);
		_bHelp.addActionListener(this);

		// build button panel with close and help buttons
		ButtonPanel BP = new ButtonPanel(showLine);
		BP.setVerticalSpacing(0);
		BP.add(_bClose);
		BP.add(_bHelp);
		return BP;
		}
	}
