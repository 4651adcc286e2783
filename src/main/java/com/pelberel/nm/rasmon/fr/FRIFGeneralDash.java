/*
 * Shows general status for one interface: description, MTU, speed, operating and admin status,
 * time since its last state change and output queue length. buildDataSets creates the interface's
 * IfTable row, keyed by ifIndex, and the device's MIB2SystemEntry. startCollecting registers both
 * as one dataset polled with an interval of 30000. update needs both entries to succeed; it then
 * caches slot and line for getSlotAndLine and hands the system uptime to the second overload,
 * which fills the keyed cells.
 */
package com.pelberel.nm.rasmon.fr;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.core.FRSelectionInfo;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.tools.FormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;

public class FRIFGeneralDash extends SimpleDashboard implements GenericObserver
	{
	GridPanel	_grid;
	Integer		_index;
	DataSetEntry _deIF;
	DataSetEntry _deMIB2;
	String		_name;
	/**
	 * Null until the first update in which both entries succeed; getSlotAndLine returns whatever
	 * was cached last.
	 */
	Vector		_vSlotAndLine;

	public final boolean DEBUG=false;

	public FRIFGeneralDash(DashboardContainer parent, FRSelectionInfo sel)
		{
		super(parent, StringTable.get("IDS_GeneralInformation"));
		_index = new Integer(sel.getIfIndex());
		buildDashboard();
		}

	public void buildDisplay()
		{
		// build table
		_grid = new GridPanel(7,2);
		_grid.setBackground(Color.white);
		_grid.setCell(0,0,StringTable.get("IDS_Description"));
		_grid.setCell(0,1,StringTable.get("IDS_MTUValue"));
		_grid.setCell(0,2,StringTable.get("IDS_Speed"));
		_grid.setCell(0,3,StringTable.get("IDS_OperatingStatus"));
		_grid.setCell(0,4,StringTable.get("IDS_RequestedAdminStatus"));
		_grid.setCell(0,5,StringTable.get("IDS_TimeSinceLastStateChange"));
		_grid.setCell(0,6,StringTable.get("IDS_LengthOfOutQueue"));
		_grid.setCell(1,0,StringTable.get("IDS_PollingInterface..."),"Description");
		_grid.setCell(1,1,"","MTUValue");
		_grid.setCell(1,2,"","Speed");
		_grid.setCell(1,3,"","OperatingStatus");
		_grid.setCell(1,4,"","RequestedAdminStatus");
		_grid.setCell(1,5,"","TimeSinceLastStateChange");
		_grid.setCell(1,6,"","LengthOfOutQueue");

		super.buildDisplay();
		normalLayout(_grid);
		getBorderPanel().setBackground(Color.white);
		}

	public Dimension getPreferredSize()
		{
		// The width is pinned at 350 while the height still comes from the superclass layout.
		return new Dimension(350, super.getPreferredSize().height);
		}

	public void buildDataSets()
		{
		// build the dataset names
		_name = new StringBuffer("FrameRelayInterfaceGeneral_").append(_index.toString()).toString();

		// build dataentries
		_deIF = new DataSetEntry("IfTable", _index);
		_deMIB2 = new DataSetEntry("MIB2SystemEntry", null);
		}

	public void startCollecting(Collector collector)
		{
		// create the vectors
		Vector vData = new Vector();
		vData.addElement(_deIF);
		vData.addElement(_deMIB2);

		// register the data
		collector.registerDataSet(vData, _name);
		collector.addObserver(_name, this, 30000);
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

	public Vector getSlotAndLine()
		{
		return _vSlotAndLine;
		}

	public void update(GenericObservable obs, Object arg)
		{
		DataSet ds = (DataSet) obs;
		Hashtable dataSet = ds.getDataSet();
		updateDeviceConnectivity(ds);
		IfEntry ifEntry = (IfEntry) dataSet.get(_deIF);
		MIB2SystemEntry mibEntry = (MIB2SystemEntry) dataSet.get(_deMIB2);
		// If either entry failed, connectivity has still been updated, but the cells and the
		// cached slot and line keep their earlier values.
		if (!ifEntry.getStatus())
			return;
		if (!mibEntry.getStatus())
			return;
		_vSlotAndLine = ifEntry.getSlotAndLine();
		String strUpTime = ((ConString) mibEntry.get("sysUpTime")).getValue();
		long sysUpTime = MIB2SystemEntry.convertTimeToLong(strUpTime);
		update(ifEntry, sysUpTime);
		super.update();
		}

	public void update(IfEntry ifEntry, long sysUpTime)
		{
		String strUpTime = ((ConTime) ifEntry.get("ifLastChange")).getValue();
		long ifLastChange = MIB2SystemEntry.convertTimeToLong(strUpTime);
		// ifLastChange holds the system uptime at the interface's last state change, and both
		// values were converted by convertTimeToLong. Subtracting therefore gives elapsed time: an
		// uptime of 50000 and a last change of 20000 leave 30000 to format.
		ifLastChange = sysUpTime - ifLastChange;
		strUpTime = FormatUtil.timeToDateString(ifLastChange);
		_grid.setCellText("Description",ifEntry.get("ifDescr").toString());
		_grid.setCellText("MTUValue",ifEntry.get("ifMtu").toString());
		_grid.setCellText("Speed",StringTable.get("IDS_BitsPerSec",ifEntry.get("ifSpeed").toString()));
		// ifOperStatus and ifAdminStatus are enumerated values; the key from lookup() goes through
		// StringTable.get to become display text.
		_grid.setCellText("OperatingStatus",StringTable.get(((ConStringTable) ifEntry.get("ifOperStatus")).lookup()));
		_grid.setCellText("RequestedAdminStatus",StringTable.get(((ConStringTable) ifEntry.get("ifAdminStatus")).lookup()));
		_grid.setCellText("TimeSinceLastStateChange",strUpTime);
		_grid.setCellText("LengthOfOutQueue",ifEntry.get("ifOutQLen").toString());
		_grid.repaint();
		}
	}
