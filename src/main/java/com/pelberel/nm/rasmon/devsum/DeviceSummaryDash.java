package com.pelberel.nm.rasmon.devsum;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.DSX1ConfigTable;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.SessionLineTable;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BorderPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;

/**
 * Collects five data sets per device and shows one summary row per device.
 */
public class DeviceSummaryDash
    extends SimpleDashboard
    implements GridBagShortcuts
{
  final static boolean DEBUG = false;
  
  DataSetEntry dsInternalSlotTable;        // a DataSetEntry into a DataSet
  DataSetEntry dsSlotLineTable;            // a DataSetEntry into a DataSet
  DataSetEntry dsMIB2SystemEntry;          // a DataSetEntry into a DataSet
  DataSetEntry dsSessionLineTable;         // a DataSetEntry into a DataSet
  DataSetEntry dsDSX1;                     // a DataSetEntry into a DataSet
  Vector data;                          // data to observe
  String name;                          // Name to register under
  /**
   * In milliseconds, passed to the collector when observing starts.
   */
  int refreshInterval = 30000;          // Thirty seconds refresh time
  String deviceName;
  
  DevSumTableDisplay devSumDisplay;
  boolean singleDev = false;
  Device dev;
  DashboardContainer dc;
  Label totalDisplay;
  /**
   * Order must match the fields built by DevSumTableDisplay.getList.
   */
  static final String[] COLUMN_TITLES = {"Device Name","IP Address","Lines down","Modems down","Call Load","UpTime","Contact","Location"};
  boolean isWaiting;
  
  
  public DeviceSummaryDash(DashboardContainer parent, Device[] devices)
  {
    super(parent,"");
    // Only a single-device dashboard forwards the collection time to the base update.
    if (devices.length == 1)
      singleDev = true;
    dc = parent;
    buildDashboard();
  }

  public void buildDisplay()
  {
    super.buildDisplay();
    isWaiting = true;
    
    devSumDisplay = new DevSumTableDisplay(COLUMN_TITLES);
    devSumDisplay.setPreferredSize(700,200);
    
    // Shows the getting text until the first update replaces it with the row count.
    totalDisplay = new Label(ResUtil.get("IDS_Getting"),Label.CENTER);

    BorderPanel borderPanel = getBorderPanel();

    borderPanel.setLayout(new BorderLayout());
    borderPanel.setBackground(Color.lightGray);
    borderPanel.add("North",buildTopBar());
    borderPanel.add("Center",devSumDisplay);
    
    setLayout(new BorderLayout());
    add("Center",borderPanel);
  }

  /**
  * Build the status fields.
  */
  public Panel buildTopBar()
  {
    Panel p = new Panel();
    p.setLayout(new GridLayout(1,1));
    p.add(buildTotalBar());
    return p;
  }

  public Panel buildTotalBar()
  {
    Panel p = new Panel();
    p.setLayout(new GridBagLayout());
    DialogUtil.constrain(p,totalDisplay,0,1,1,1,GridBagConstraints.NONE,GridBagConstraints.WEST,1.0,1.0,5,5,5,5);
    return p;
  }

  /**
  * Creates the data set entries this dashboard collects.
  */
  public void buildDataSets()
  {
    // instance description
    name = "DeviceSummary";

    // actual structures here

    data = new Vector(10);      // note: init size is 10 so you can grow

    // create data sets and register them

    // MIB2System info

    dsMIB2SystemEntry = new DataSetEntry("MIB2SystemEntry");
    // These entry instances are the hashtable keys read back in update, so the same objects must
    // be kept between registering and updating.
    data.addElement(dsMIB2SystemEntry);

    // internal slot status

    dsInternalSlotTable = new DataSetEntry("InternalSlotTable");
    data.addElement(dsInternalSlotTable);

    // slot line status

    dsSlotLineTable = new DataSetEntry("SlotLineTable");
    data.addElement(dsSlotLineTable);

    // session line Table

    dsSessionLineTable = new DataSetEntry("SessionLineTable");
    data.addElement(dsSessionLineTable);
    
    //DSX1 Config Table
    dsDSX1 = new DataSetEntry("DSX1ConfigTable");
    data.addElement(dsDSX1);
    
  }

  /**
  * Registers the data sets and starts observing them.
  */
  public void startCollecting (Collector collector)
  {
    // Registered first, because the observer attaches by the same name.
    collector.registerDataSet (data, name);
    // add ourselves as an observer for the data in a particular DataSet
    collector.addObserver (name, this, refreshInterval);
  }

  /**
  * Stops observing the data sets.
  */
  public void stopCollecting (Collector collector)
  {
    collector.removeObserver (name, this);
  }

  /**
  * implement update.
  */
  public synchronized void update (GenericObservable observable, Object input)
  {
    // Each delivery carries one device's data sets.
    DataSet ds = (DataSet) observable;
    if (ds == null)
    {
      return;
    }
    Hashtable hash = ds.getDataSet(); // used to access each item

    dev = ds.getDevice();
    //gets all the needed info from the Collector.
    MIB2SystemEntry mIB2SystemEntry= (MIB2SystemEntry)hash.get(dsMIB2SystemEntry);
    SlotLineTable slotLineTable = (SlotLineTable)hash.get(dsSlotLineTable);
    SNMPTable slotTable = (SNMPTable)hash.get(dsInternalSlotTable);
    SessionLineTable sessionLineTable = (SessionLineTable)hash.get(dsSessionLineTable);
    // The slot line and DSX1 tables may be null. Only the MIB2 entry, slot table and session table
    // are required below, and the slot table must be non-empty.
    DSX1ConfigTable dsx1ConfigTable = (DSX1ConfigTable) hash.get(dsDSX1);
    
    //Clears the waiting flag once data arrives
    if (isWaiting == true)
    {
      isWaiting = false;
    }

    //build, update, and redraw screen, if required
    if(mIB2SystemEntry == null)
    {
      return;
    } 
    if(slotTable == null)
    {
      return;
    }
    if(sessionLineTable == null)
    {
      return;
    }
    //no slots reported yet
    if(slotTable.size() < 1)
      return;

    sessionLineTable.size();
    
    // When non-empty, this matches the first field of the device's existing row, so a refresh
    // replaces that row instead of adding one.
    ConString sysName = (ConString)mIB2SystemEntry.get("sysName");
    deviceName = (sysName == null) ? "" : sysName.toString();
           

    if (mIB2SystemEntry != null && slotTable != null)
    {
      devSumDisplay.update(dev, deviceName, mIB2SystemEntry, dsx1ConfigTable, slotLineTable, slotTable, sessionLineTable);
      //change totalDisplay text in this call
      updateTotalDisplay();
      
      redraw();
      if (singleDev == true)
      {
        // Only for a single device: the slot table's collection time goes to the base dashboard.
        long time = slotTable.getTime();
        super.update(time);
      }
    }
  }

  /**
  * Update the display total.
  */
  public void updateTotalDisplay()
  {
    // One row per device, so this is the number of devices shown.
    int i = devSumDisplay.countItems();
    totalDisplay.setText(ResUtil.get("IDS_TotalNumberOfEntries") + i);
  }

  /**
  * Relayout and redraw.
  */
  public void redraw()
  {
    validate();
    repaint();
  }
  
  /**
  * Tell the collector how often to collect, in milliseconds.
  */
  public void setRefreshInterval (Collector c, long refreshInterval)
  {
    // Milliseconds, keyed by the name registered in startCollecting.
    c.setRefreshInterval(name, refreshInterval);
  }
  /**
  * get the refresh interval
  */
  public long getRefreshInterval(Collector c)
  {
    return c.getRefreshInterval(name);
  }
  /**
  * dispose of allocated objects, to aid GC
  */
  public void dispose()
  {
    super.dispose();
    devSumDisplay = null;
    // Emptied before being dropped so its data set entries are released too.
    data.removeAllElements();
    data = null;
    dsInternalSlotTable = null;
    dsSlotLineTable = null;
    dsMIB2SystemEntry = null;
    dsSessionLineTable = null;
    dsDSX1 = null;
    dev = null;
    name = null; 
    deviceName = null; 
    dc = null; 
    totalDisplay = null; 
  }

}
