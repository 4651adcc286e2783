/*
 * Shows one row per serial line of a device in a six-column list, refreshed by a Collector.
 * buildDataSets asks for a single SerialLineTable entry under the name PortSummary, and
 * startCollecting registers that request and subscribes this dashboard with a refresh interval of
 * 10000. Each refresh arrives in update, which records the device and, if the fetch succeeded and
 * the table has rows, passes the table to updateDisplay to rebuild the list. PortSummaryMDP reads
 * getDevice and getSelectedNodes when a button is pressed.
 */
package com.pelberel.nm.rasmon.portsummary;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Color;
import java.util.Hashtable;
import java.util.Vector;

import jclass.bwt.JCContainer;
import jclass.bwt.JCMultiColumnList;
import jclass.util.JCVector;

import shiva.nm.clientstats.SerialLineEntry;
import shiva.nm.clientstats.SerialLineTable;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lr.LRPortStates;

public class PortSummaryDash extends SimpleDashboard
{

  /**
   * The same object is both registered inside data and used as the hashtable key in update, so the
   * lookup depends on it staying one instance.
   */
  DataSetEntry dsSerialLineTable;
  Vector       data;
  String       name;
  int          refreshInterval;
  JCMultiColumnList listBox;
  DashboardContainer parent;
  Device dev;

  /**
   * Labels, widths and the six fields joined in updateDisplay must stay in the same order and
   * count.
   */
  static final String[] column_labels = {
   	"Number","Modem Name","Status","Connect Speed","EQM","AGC"
  };

  static final int[]  column_widths = { 70, 180, 100, 100, 50,50};

  public PortSummaryDash(DashboardContainer parent)
  {
  super(parent, ResUtil.get("IDS_PortSummary"));
  this.parent = parent;
  buildDashboard();
  }

  public void buildDisplay()
  {
    super.buildDisplay();

    listBox = new JCMultiColumnList(20,true);
    listBox.setColumnButtons(column_labels);
    listBox.setNumColumns(column_labels.length);
    listBox.setColumnWidths(column_widths);
    listBox.setColumnLabelSort(false);
    listBox.setScrollbarDisplay(0);
	listBox.getList().setBackground(Color.white);

    normalLayout(listBox);
  }

  public void buildDataSets()
  {
  data = new Vector();

  name = "PortSummary";

  dsSerialLineTable = new DataSetEntry("SerialLineTable");
  data.addElement(dsSerialLineTable);

  // Seeds the first addObserver call only; later changes live in the collector under name.
  refreshInterval = 10000;
  }

  /**
   * Needs buildDataSets to have run first, since data, name and refreshInterval are unset before
   * that.
   */
  public void startCollecting(Collector collector)
  {
    collector.registerDataSet(data, name);
    collector.addObserver(name, this, refreshInterval);
  }

  public void stopCollecting(Collector collector)
  {
    collector.removeObserver(name, this);
  }

  public Device getDevice()
  {
	return dev;
  }

  /**
   * Connectivity is updated and dev stored before the status check, so getDevice reflects the
   * latest DataSet even when the fetch failed and the list keeps its previous rows.
   */
  public synchronized void update(GenericObservable o, Object arg)
  {
    DataSet ds = (DataSet) o;
    Hashtable hash = ds.getDataSet();
    boolean status;

    updateDeviceConnectivity(ds);

    dev = ds.getDevice();

    status = ds.getStatus();
    if (status == false)
    return;

    // The table is keyed by the DataSetEntry object, not by its name string.
    SerialLineTable serialLineTable = (SerialLineTable) hash.get(dsSerialLineTable);

    if (serialLineTable == null)
    return;

    // Nothing to show for an empty table
    if (serialLineTable.size() < 1)
    return;

    updateDisplay(serialLineTable);
  }

  /**
   * Builds a fresh vector and replaces all items, so rows for lines no longer in the table
   * disappear. Each entry must supply all six fields with the cast types, or the cast or toString
   * call throws.
   */
  public void updateDisplay(SerialLineTable table)
  {
	JCVector list = new JCVector();
    SerialLineEntry  entry = null;
    JCVector nodeLabel;

    list.setSize(0);

    for (int i=0; i < table.size(); i++)
    {
      entry = (SerialLineEntry) table.elementAt(i);

      ConInt lineNumber = (ConInt) entry.get("serialLineIndex");

      ConString lineModemName = (ConString) entry.get("serialLineModemName");

      LRPortStates lineStatus = (LRPortStates) entry.get("serialLineStatus");

      ConInt lineConSpeed = (ConInt) entry.get("serialLineConnSpeed");

      ConInt lineEQM = (ConInt) entry.get("serialLineEQM");

      ConInt lineAGC = (ConInt) entry.get("serialLineAGC");

      // Build a '|' separated row and split it into the list's columns
      String label = new StringBuffer(String.valueOf(lineNumber.toString())).append('|').append(lineModemName.getValue()).append('|')
      .append(lineStatus.lookup()).append('|').append(lineConSpeed.toString()).append('|').append(lineEQM.toString())
      .append('|').append(lineAGC.toString()).toString();
      // The label is split on '|' into one cell per column; for index 3 and modem name M1 the
      // first two cells are 3 and M1, so a '|' inside a field would shift the later columns.
      nodeLabel = JCContainer.getConverter().toVector(this,label,'|',false);

      list.add(nodeLabel);
    }
    listBox.setItems(list);
   }
  
  public Vector getSelectedNodes()
  {
    Vector selectedNodes = new Vector();

    return selectedNodes;
  }

  /**
   * Goes straight to the collector under name; the refreshInterval field is not changed.
   */
  public void setRefreshInterval(Collector c, long refreshInterval)
  {
    c.setRefreshInterval(name, refreshInterval);
  }

  public long getRefreshInterval(Collector c)
  {
    return c.getRefreshInterval(name);
  }

}
