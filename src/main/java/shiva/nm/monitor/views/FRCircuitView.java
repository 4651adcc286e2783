/*
 * Shows a table of one frame relay circuit's polled statistics. The circuit arrives either in the
 * constructor or through a selector, as a two-element Vector holding the circuit entry and then
 * its interface entry. startCollecting registers the circuit with the shared collector and starts
 * polling. Each completed poll reaches onDataReady, which redraws the table from the polled
 * circuit object. The Diagnostics button hands the same circuit and interface pair to a
 * ViewRunner.
 */
package shiva.nm.monitor.views;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.device.AddressInfo;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.TableControl;
import shiva.nm.dialogs.edit.WrappingLabel;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.monitor.Collector;
import shiva.nm.monitor.DataSet;
import shiva.nm.monitor.FRIcons;
import shiva.nm.monitor.View;
import shiva.nm.monitor.ViewRunner;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.utilities.Trace;

import symantec.itools.multimedia.ImageViewer;

public class FRCircuitView extends View
{
	DataSet cPolls;
	ConInt interfaceIndex;

	TableControl table; // Table of values
	IfEntry ifEntry; // Interface entry for the circuit
	FRCircuitEntry cEntry; // Object we're monitoring

	Vector vectorCircuit;
	Label lLastPoll;
	Device device;

	Button btnDiagnostics;

	Image imFRCIRC32;
	ImageViewer ivCircuit;

	public FRCircuitView(Frame parent, Collector collector, Device device)
	{
		this(parent,collector,device,null);
	}

	/**
	 * Both the title and the help key are fixed here. The title's host comes from the device's
	 * "AddressInfo" entry, which must be present.
	 */
	public FRCircuitView(Frame parent, Collector collector, Device device, Vector vectorCircuit)
	{
		super(parent,collector,device,"Frame Relay Circuit View:" + ((AddressInfo)device.get("AddressInfo")).getHost(),"IDH_FrameRelayCircuitView");

		this.device = device;
		this.vectorCircuit = vectorCircuit;

		beginStatsCollection(2, false);
	}

	/**
	 * Returning true asks the caller to run a selector first, because no circuit was supplied.
	 * Otherwise the supplied pair is applied at once, so no selector is needed.
	 */
	public boolean needSelect()
	{
		if (vectorCircuit == null)
			return true;

		setSelectedObject(vectorCircuit);
		return false;
	}

	/**
	 * Expects a Vector with the FRCircuitEntry at index 0 and the IfEntry at index 1. A different
	 * layout fails with a ClassCastException, and fewer than two elements fail with an index
	 * exception.
	 */
	public void setSelectedObject(Object selectedObject)
	{
		Vector vCircuit = (Vector) selectedObject;

		cEntry = (FRCircuitEntry) vCircuit.elementAt(0);
		ifEntry = (IfEntry) vCircuit.elementAt(1);
	}

	public void startCollecting()
	{
		// The DataSet must be held before collection starts, because onDataReady reads the polled
		// object from it.
		cPolls = collector.collect(this, device, cEntry, 2, 0, true);

		show();
		collector.startCollecting(this, true);
	}

	public WrappingLabel createTitle()
	{
		// Gives a generic title when no circuit has been selected yet, so ifEntry is never
		// dereferenced in that case.
		if (cEntry == null)
			return new WrappingLabel("Frame relay circuit information");

		return new WrappingLabel("Frame relay circuit information for circuit " + cEntry.getFullName() + " on interface " + ((ClientObject) ifEntry).get("ifDescr"));
	}

	public void createControls()
	{
		WrappingLabel wlTitle = createTitle();

		lLastPoll = new Label("Waiting for the circuit data poll to come back...  ");

		String[] listHeadings =
		{
			"Variable", "Value"
		};

		this.table = new TableControl(listHeadings);
		table.setVisibleRows(14);

		BorderPanel bp = new BorderPanel();
		bp.add("Center", table);

		Panel mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());

		// imFRCIRC32 may still be null here. addNotify loads the icon later and sets it on this
		// viewer, so it relies on ivCircuit having been created.
		ivCircuit = new ImageViewer(imFRCIRC32);

		DialogUtil.constrain(mainPanel, ivCircuit, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 10, 10, 5, 10);
		DialogUtil.constrain(mainPanel, wlTitle, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 5, 10);
		DialogUtil.constrain(mainPanel, lLastPoll, 0, 1, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 1.0, 0.0, 0, 10, 0, 10);
		DialogUtil.constrain(mainPanel, bp, 0, 2, 2, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 10, 0, 10);

		add("Center", mainPanel);

		pack();
	}

	public void buildButtonRow()
	{
		btnClose = new Button("Close");
		btnClose.addActionListener(this);

		btnDiagnostics = new Button("Diagnostics");
		btnDiagnostics.addActionListener(this);

		buttonRow.add(btnDiagnostics);
		buttonRow.add(btnClose);
	}

	public void dialogDismissed(Dialog d)
	{
		if(d == selector)
			select();
		else
		{
			Trace.error(this,"Unknown Dialog Dismiss : " + d);
		}

	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getID() == ActionEvent.ACTION_PERFORMED && event.getSource() == btnDiagnostics)
		{
			// A fresh Vector is built on each click, so the diagnostics view never shares this
			// view's list.
			Vector vCircuit = new Vector();
			vCircuit.addElement(this.cEntry);
			vCircuit.addElement(this.ifEntry);
			ViewRunner viewRunner = new ViewRunner(this, this.collector, this.device);
			// Passes DIAG_CIRC with the same [circuit, interface] vector layout that
			// setSelectedObject expects.
			viewRunner.runView(ViewRunner.DIAG_CIRC, vCircuit);
		}
		else
		{
			super.actionPerformed(event);
		}
	}

	public void onDataReady()
	{
		stopWaiting();

		lLastPoll.setText("last update received at " + new Date().toString());

		// This local shadows the cEntry field, so the table shows the latest polled copy rather
		// than the entry first selected. The interface row still comes from the ifEntry field.
		FRCircuitEntry cEntry = (FRCircuitEntry) cPolls.getObject();

		drawTable(cEntry);
	}

	public void drawTable(FRCircuitEntry cEntry)
	{
		// Batching wraps the clear and every add, so the table is refreshed once instead of after
		// each row.
		table.setBatched(true);
		table.clear();

		String[] s =
		{
			"DLCI|" + cEntry.get("frCircuitDlci"),
			"Interface|" + ((ClientObject) this.ifEntry).get("ifDescr"),
			"State|" + ((ConStringTable) cEntry.get("frCircuitState")).lookup(),
			"Last state change|" + cEntry.get("frCircuitLastTimeChange"),
			"Creation Time|" + cEntry.get("frCircuitCreationTime"),
			"Committed Burst Rate|" + cEntry.get("frCircuitCommittedBurst"),
			"Excess Burst Rate|" + cEntry.get("frCircuitExcessBurst"),
			"Throughput|" + cEntry.get("frCircuitThroughput"),
			"Bytes (in / out)|" + cEntry.get("frCircuitReceivedOctets") + " / " + cEntry.get("frCircuitSentOctets"),
			"Frames (in / out)|" + cEntry.get("frCircuitReceivedFrames") + " / " + cEntry.get("frCircuitSentFrames"),
			"BECN warnings|" + cEntry.get("frCircuitReceivedBECNs"),
			"FECN warnings|" + cEntry.get("frCircuitReceivedFECNs")
		};

		// addItem splits each string at '|' into the two columns. For example, "BECN warnings|4"
		// gives Variable "BECN warnings" and Value "4".
		for (int i = 0; i < s.length; i++)
			table.addItem(s[i], '|');

		table.setBatched(false);
	}

	public void addNotify()
	{
		super.addNotify();

		// The icon is built only after super.addNotify has given the window its native peer.
		imFRCIRC32 = FRIcons.createIcon(this, FRIcons.strFRCIRC32, Color.lightGray);

		ivCircuit.setImage(imFRCIRC32);
	}
}
