/*
 * Shows a live detail grid for the one Frame Relay circuit held in a shared FRSelectionInfo.
 * buildDisplay lays out a label/value grid, and buildDataSets names a dataset after the interface
 * and circuit indexes. startCollecting registers that dataset with a Collector and observes it,
 * and polled results arrive in update. Each successful poll fills the grid through
 * updateGeneralCircuitDetails, computes how long the circuit has been in its current state, and
 * writes the polled entry back into the selection.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.FormatUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Label;
import java.text.DateFormat;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;

public class FRCircuitDash extends SimpleDashboard
{
	GridPanel _grid;
	/**
	 * _deCirc and _deMIB2 are also the keys under which the polled objects come back in the
	 * dataset's hashtable.
	 */
	DataSetEntry _deCirc;
	DataSetEntry _deMIB2;
	String _name;
	int _refreshInterval;

	Label _lLatestUpdate;

	DateFormat _df;

	FRSelectionInfo _selInfo;

    private static final boolean DEBUG = false;

	public FRCircuitDash(DashboardContainer parent, FRSelectionInfo sel)
	{
		super(parent, ResUtil.get("IDS_CircuitDetails",""));

		// Assigned before buildDashboard so the selection is already in place for the build steps;
		// buildDataSets reads the interface and circuit indexes from it and would fail on a null
		// _selInfo.
		_selInfo = sel;

		buildDashboard();

		// get the current circuit
		FRCircuitEntry cEntry = _selInfo.getSelectedCircuit();
		// Relies on _grid, which buildDisplay creates; this first fill repaints at once, whereas
		// the poll path repaints on its own later.
		if(cEntry != null)
			updateGeneralCircuitDetails(cEntry, true);
	}

	public void buildDisplay()
	{
		// Nine rows by two columns: column 0 holds labels and column 1 holds values, which are
		// later addressed by the names given to them below.
		_grid = new GridPanel(9, 2);
		_grid.setBackground(Color.white);

		// cells are column, row
		_grid.setCell(0, 0, ResUtil.get("IDS_CurrentState"));
		_grid.setCell(0, 1, ResUtil.get("IDS_TimeSinceLastStateChange"));
		_grid.setCell(0, 2, ResUtil.get("IDS_CommittedBurstSizeBits"));
		_grid.setCell(0, 3, ResUtil.get("IDS_ExcessBurstSizeBits"));
		_grid.setCell(0, 4, ResUtil.get("IDS_CommittedInfoRateBitsSec"));
		_grid.setCell(0, 5, ResUtil.get("IDS_BytesInOut"));
		_grid.setCell(0, 6, ResUtil.get("IDS_FramesInOut"));
		_grid.setCell(0, 7, ResUtil.get("IDS_FECNs Received"));
		_grid.setCell(0, 8, ResUtil.get("IDS_BECNs Received"));
		// value cells, named so they can be updated later
		_grid.setCell(1, 0, ResUtil.get("IDS_WaitingForResponseFromDevice"), "CurrentState");
		_grid.setCell(1, 1, "", "LastStateChange");
		_grid.setCell(1, 2, "", "CommittedBurstSize");
		_grid.setCell(1, 3, "", "ExcessBurstSize");
		_grid.setCell(1, 4, "", "CommittedInfoRate");
		_grid.setCell(1, 5, "", "BytesInOut");
		_grid.setCell(1, 6, "", "FramesInOut");
		_grid.setCell(1, 7, "", "FECNs");
		_grid.setCell(1, 8, "", "BECNs");

		super.buildDisplay();

        getBorderPanel().setLayout(new BorderLayout());
        getBorderPanel().add("North", getTitlePanel());
        getBorderPanel().add("Center", _grid);
        getBorderPanel().setBackground(Color.white);

        setLayout(new BorderLayout());
		add("Center", getBorderPanel());
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(400, super.getPreferredSize().height);
	}

	public void buildDataSets()
	{
		_name = "FrameRelayCircuitData";

		int cIndex = _selInfo.getCircIndex();
		int ifIndex = _selInfo.getIfIndex();

		// build the vector for the indexing
		Vector vIndex = new Vector();
		vIndex.addElement(new Integer(ifIndex));
		vIndex.addElement(new Integer(cIndex));

		// For interface 3 and circuit 16 this gives "FrameRelayCircuitData_3_16", so each circuit
		// gets its own collector dataset and observer name.
		_name += "_" + ifIndex + "_" + cIndex;

		// Read only when observing starts; later changes go through setRefreshInterval on the
		// collector and leave this field as it was.
		_refreshInterval = 10000; // default (10 seconds)

		// Build the DataSet Entry
		_deCirc = new DataSetEntry("FRCircuitTable", vIndex);
		_deMIB2 = new DataSetEntry("MIB2SystemEntry", null);
	}

	public void startCollecting(Collector collector)
	{
		// Register this dataset with refresh event source
		Vector vData = new Vector();
		// Both entries go into one dataset, so each notification carries the system uptime needed
		// to age the circuit's last state change.
		vData.addElement(_deCirc);
		vData.addElement(_deMIB2);
		collector.registerDataSet(vData, _name);

		collector.addObserver(_name, this, _refreshInterval);
	}

	public void stopCollecting(Collector collector)
	{
		// Only the observer is removed; the dataset registered under _name is left in place.
		collector.removeObserver(_name, this);
	}

	public void setRefreshInterval(Collector c, long refreshInterval)
	{
		c.setRefreshInterval(_name, refreshInterval);
	}

	public long getRefreshInterval(Collector c)
	{
		return(c.getRefreshInterval(_name));
	}

	// Observer
	public void update(GenericObservable obs, Object arg)
	{
		DataSet ds = (DataSet) obs;

		// Runs before the status check, so a failed poll still reaches updateDeviceConnectivity.
		updateDeviceConnectivity(ds);

		// Stop unless the call to the device was successful
		if(!ds.getStatus())
			return;

		// Get results of polling (stored as DataSetEntry -> Object)
		Hashtable dataSet = ds.getDataSet();
		FRCircuitEntry entry;
		entry = (FRCircuitEntry)dataSet.get(_deCirc);
		MIB2SystemEntry mibEntry;
		mibEntry = (MIB2SystemEntry)dataSet.get(_deMIB2);

		// Now check something didn't go wrong!?
		if(!entry.getStatus()) {
			// If either entry reports a failed status, the grid keeps its previous values and the
			// selection is left unchanged.
			return;
		}
		if(!mibEntry.getStatus()) {
			return;
		}

		updateGeneralCircuitDetails(entry, false);

		// Stores the freshly polled entry back into the shared selection under the interface
		// already selected.
		_selInfo.selectCirc(_selInfo.getSelectedIf(), entry);

		// update the time it's been in the current state...
		String strSystemUpTime = ((ConString)((ClientObject)mibEntry).get("sysUpTime")).getValue();
		long systemUpTime = MIB2SystemEntry.convertTimeToLong(strSystemUpTime);
		String strCircUpTime =	((ConTime)((ClientObject)entry).get("frCircuitLastTimeChange")).getValue();
		long circUpTime = MIB2SystemEntry.convertTimeToLong(strCircUpTime);
		// frCircuitLastTimeChange holds the sysUpTime value at the last state change, so the
		// difference is the time spent in the current state; for example, 500000 minus 200000
		// leaves 300000 for formatting.
		long upTime = systemUpTime - circUpTime;
		String strUpTime = FormatUtil.timeToDateString(upTime);
		_grid.setCell("LastStateChange", strUpTime);

		// Repainted here because update passes repaint false to updateGeneralCircuitDetails.
		_grid.repaint();

		super.update();
	}

	/**
	 * Fills every value cell except LastStateChange, which needs sysUpTime and is set only in
	 * update. The state cell shows the string looked up from the state table, which is itself used
	 * as a resource key for its display text. The committed info rate cell comes from
	 * frCircuitThroughput.
	 */
	public void updateGeneralCircuitDetails(FRCircuitEntry entry, boolean repaint)
	{
		// current state
		_grid.setCell("CurrentState",
					  ResUtil.get(((ConStringTable) ((ClientObject)entry).get("frCircuitState")).lookup()));

		// committed burst size
		_grid.setCell("CommittedBurstSize",
					  ((ConInt)((ClientObject)entry).get("frCircuitCommittedBurst")).toString());

		// excess (burst size)
		_grid.setCell("ExcessBurstSize",
					  ((ConInt)((ClientObject)entry).get("frCircuitExcessBurst")).toString());

		// committed info rate
		_grid.setCell("CommittedInfoRate",
					  ((ConInt)((ClientObject)entry).get("frCircuitThroughput")).toString());

		// bytes in/out
		String inOut = ((ClientObject)entry).get("frCircuitReceivedOctets")+"/"+((ClientObject)entry).get("frCircuitSentOctets");
		// String concatenation turns each value into text, giving e.g. "1200/800" as
		// received/sent; the frames cell below follows the same pattern.
		_grid.setCell("BytesInOut", inOut);

		// frames in/out
		inOut = ((ClientObject)entry).get("frCircuitReceivedFrames")+"/"+((ClientObject)entry).get("frCircuitSentFrames");
		_grid.setCell("FramesInOut", inOut);

		// BECNs
		_grid.setCell("BECNs", ((ClientObject)entry).get("frCircuitReceivedBECNs").toString());

		// FECNs
		_grid.setCell("FECNs", ((ClientObject)entry).get("frCircuitReceivedFECNs").toString());


		// For updates, do a repaint..
		if(repaint)
			_grid.repaint();
	}


}
