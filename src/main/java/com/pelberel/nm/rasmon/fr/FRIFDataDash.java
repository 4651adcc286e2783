/*
 * Displays inbound and outbound traffic counters for one interface, chosen by the ifIndex from the
 * frame relay selection. buildDisplay lays out a label grid with keyed, initially empty value
 * cells. buildDataSets derives a dataset name and an IfTable entry from that index, and
 * startCollecting registers them and subscribes this dashboard with an interval of 10000. Each
 * update copies the MIB-II ifTable counters from the polled entry into the cells by key.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.IfEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.locale.StringTable;

public class FRIFDataDash extends SimpleDashboard
	{
	GridPanel	_grid;
	DataSetEntry _deIF;
	String		_name;
	int			_refreshInterval;
	/**
	 * The interface's ifIndex; it keys both the IfTable entry and the dataset name.
	 */
	Integer		_index;

	private final boolean DEBUG = false;


	public FRIFDataDash(DashboardContainer parent, FRSelectionInfo sel)
		{
		super(parent, StringTable.get("IDS_Data"));
		_index = new Integer(sel.getIfIndex());
		buildDashboard();
		}

	public void buildDisplay()
		{
		// build table
		_grid = new GridPanel(7,5);
		_grid.setBackground(Color.white);
		_grid.setCell(0,1,StringTable.get("IDS_Bytes"));
		_grid.setCell(0,2,StringTable.get("IDS_UnicastPackets"));
		_grid.setCell(0,3,StringTable.get("IDS_MulticastPackets"));
		_grid.setCell(0,4,StringTable.get("IDS_Errors"));
		_grid.setCell(0,5,StringTable.get("IDS_Discards"));
		_grid.setCell(0,6,StringTable.get("IDS_UnknownProtocolFrames"));
		_grid.setCell(1,0,"  ");
		_grid.setCell(2,0,StringTable.get("IDS_In"));
		_grid.setCell(3,0,"  ");
		_grid.setCell(4,0,StringTable.get("IDS_Out"));
		_grid.setCellUnderlined(2,0,true);
		_grid.setCellUnderlined(4,0,true);
		_grid.setCell(2,1,"","BytesIn");
		_grid.setCell(2,2,"","UnicastIn");
		_grid.setCell(2,3,"","MulticastIn");
		_grid.setCell(2,4,"","ErrorsIn");
		_grid.setCell(2,5,"","DiscardsIn");
		_grid.setCell(2,6,"","UnknownProtocolIn");
		_grid.setCell(4,1,"","BytesOut");
		_grid.setCell(4,2,"","UnicastOut");
		_grid.setCell(4,3,"","MulticastOut");
		_grid.setCell(4,4,"","ErrorsOut");
		_grid.setCell(4,5,"","DiscardsOut");

		super.buildDisplay();
		normalLayout(_grid);
		getBorderPanel().setBackground(Color.white);
		}

	public void buildDataSets()
		{
		// build the dataset names
		_name = new StringBuffer("FrameRelayInterfaceData_").append(_index.toString()).toString();
		_refreshInterval = 10000;
		_deIF = new DataSetEntry("IfTable", _index);
		}

	public void startCollecting(Collector collector)
		{
		// create the vectors
		Vector vData = new Vector();
		vData.addElement(_deIF);

		// register the data
		collector.registerDataSet(vData, _name);
		collector.addObserver(_name, this, _refreshInterval);
		}

	public void stopCollecting(Collector collector)
		{
		collector.removeObserver(_name, this);
		}

	public void setRefreshInterval(Collector c, long refreshInterval)
		{
		c.setRefreshInterval(_name, refreshInterval);
		}

	public long getRefreshInterval(Collector c)
		{
		return c.getRefreshInterval(_name);
		}

	public void update(GenericObservable obs, Object arg)
		{
		DataSet ds = (DataSet) obs;
		Hashtable dataSet = ds.getDataSet();
		// Connectivity is updated before the availability check, so an unavailable entry still
		// refreshes the device state but keeps the previous counter values.
		updateDeviceConnectivity(ds);
		IfEntry ifEntry = (IfEntry) dataSet.get(_deIF);
		if (!ifEntry.isAvailable()) return;
		_grid.setCell("BytesIn", ifEntry.get("ifInOctets").toString());
		_grid.setCell("BytesOut", ifEntry.get("ifOutOctets").toString());
		_grid.setCell("UnicastIn", ifEntry.get("ifInUcastPkts").toString());
		_grid.setCell("UnicastOut", ifEntry.get("ifOutUcastPkts").toString());
		// The MIB-II non-unicast counters ifInNUcastPkts and ifOutNUcastPkts are what fill the
		// Multicast cells.
		_grid.setCell("MulticastIn", ifEntry.get("ifInNUcastPkts").toString());
		_grid.setCell("MulticastOut", ifEntry.get("ifOutNUcastPkts").toString());
		_grid.setCell("ErrorsIn", ifEntry.get("ifInErrors").toString());
		_grid.setCell("ErrorsOut", ifEntry.get("ifOutErrors").toString());
		_grid.setCell("DiscardsIn", ifEntry.get("ifInDiscards").toString());
		_grid.setCell("DiscardsOut", ifEntry.get("ifOutDiscards").toString());
		_grid.setCell("UnknownProtocolIn", ifEntry.get("ifInUnknownProtos").toString());
		_grid.repaint();
		repack();
		}
	}
