/*
 * Shows a dashboard for one card of a device: an outliner with one row per line of the card,
 * giving the line number and type, the session's user, and the line's operational status with how
 * long it has held. The constructor takes the slot number from the device's first selected slot,
 * and buildDisplay lays out the outliner under a root node that shows waiting text.
 * startCollecting registers two data sets with the device's collector. update receives them: it
 * first resolves the card and copies its slot-line rows into slEntries once, then on each if-table
 * refresh it calls updateLines, which uses findLine and findSessionName to create or relabel rows.
 * Outliner listeners keep the selection on line rows and veto a state change of the root folder.
 */
package com.pelberel.nm.rasmon.dmc;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import gjt.Assert;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import jclass.bwt.JCContainer;
import jclass.bwt.JCGroupBox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;
import jclass.bwt.JCOutlinerNodeStyle;
import jclass.util.JCVector;

import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.InternalSlotTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.core.SelectedItem;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

public class DMCDash extends SimpleDashboard implements GenericObserver
                                                      , JCOutlinerListener {
  static final boolean DEBUG = false;
  Label utilizationLabel;
  JCGroupBox infoDisplay;
  /**
   * Ids under which the two data sets are registered with the collector; they are null before
   * registration and after unregistering, which is what setRefreshInterval and getRefreshInterval
   * test. cardName is the internalSlotName of the resolved slot and appears in the root label.
   */
  String slotLineName, ifTableName, cardName; 
  /**
   * slEntries holds copies of the slot-line rows whose slSlot equals slotNumber, filled once by
   * update; slotLineData and ifTableData are the entry lists handed to registerDataSet.
   */
  Vector slotLineData, ifTableData, slEntries, lineModems;
  /**
   * Keys into the hashtable of a received DataSet; each is created in registerSlotLine or
   * registerIfTable and used by update to pull out the matching table.
   */
  DataSetEntry dsInternalSlotTable, dsSlotLineTable, dsIfTable,
        dsSessionTable, dsSessionLineTable, dsMIB2SystemEntry;
  int refreshInterval;
  /**
   * slotNumber is 0 until the selection or the first slot-line update supplies a card; update
   * treats a value of 0 or less as no card chosen yet.
   */
  int numLines, slotNumber;
  JCOutliner outliner;
  JCOutlinerFolderNode outlinerRoot; 
  /**
   * Last non-root node the user selected; itemStateChanged moves the selection back to it when the
   * root is selected.
   */
  JCOutlinerNode lastSelect;
  Image line, lines;	
  ResourceBundle bundle;

  /**
   * Plain AWT container that keeps a reference to its dashboard; buildDisplay puts the outliner in
   * one and passes it to normalLayout.
   */
  static class RealContainer extends Container {
    private DMCDash dash;
    RealContainer(DMCDash dash) {
      super();
      this.dash = dash;
	}
  }

  /**
   * Switches update between its two phases: false while the card's slot-line rows are awaited,
   * true once slEntries is filled, after which only if-table updates are handled.
   */
  boolean gotSlotLine=false;
  Device device;

  /**
   * Loads and registers the resource bundle, sets the title (the key itself if the bundle lacks
   * it) and uses only the first device. If the device has a SelectionInfo with at least one
   * selected slot, that slot's number is used; otherwise slotNumber stays 0 and update later picks
   * a card on its own.
   */
  public DMCDash(DashboardContainer parent, Device[] devices) {
    super(parent, "");
    bundle = ResourceBundle.getBundle(
        "com.pelberel.nm.rasmon.dmc.DMCResourceBundle");
    ResUtil.registerBundle(bundle);
    String title = new String("IDS_DMCTitle");
    try {
      title = bundle.getString(title);
    } catch (java.util.MissingResourceException mre) {
    }
    setTitle(title);
    device = devices[0];
    SelectionInfo selectedInfo =
          (SelectionInfo )device.get ("SelectionInfo");
    if (selectedInfo != null) {
      SelectedSlotsList selectedSlotsList =
          (SelectedSlotsList) ((ClientObject)selectedInfo).
                        get ("SelectedSlotsList");
      if (selectedSlotsList != null) {
        Enumeration slots = selectedSlotsList.elements ();
        if (slots != null && slots.hasMoreElements ()) {
          SelectedSlot slot = (SelectedSlot)
                          slots.nextElement ();
          if (slot != null)
            slotNumber = ((SelectedItem)slot).getNumber ();
        }
      }
    }
    buildDashboard ();
  }
  /**
   * Empty: the data sets are registered per collector in startCollecting instead.
   */
  public void buildDataSets() {
  }
  /**
   * Builds the outliner with a single root folder labelled with the waiting text, three column
   * labels and a white background, then wraps it in a RealContainer where it fills its grid cell
   * in both directions. The title component is removed from the main container, and the status
   * bar's time field shows the initial-update wait text until updateUpdateTime replaces it.
   */
  public void buildDisplay() {
    super.buildDisplay();
    // _bp refers to the main container created by the 
    // SimpleDashboard class
    line = DialogUtil.getImage("IDR_DMCline");
    lines = DialogUtil.getImage("IDR_DMClines");
    String waitingText= getString("IDS_Waiting...");
    JCOutlinerNodeStyle style = new JCOutlinerNodeStyle ();
    // Both folder icons use the same image, so the root looks alike open or closed; if the image
    // is missing, the default style icons remain.
    if (lines != null) {
      style.setFolderOpenIcon(lines);
      style.setFolderClosedIcon(lines);
   }

   outlinerRoot = new JCOutlinerFolderNode(null, waitingText);
   outlinerRoot.setStyle(style);
   String colnames[] = new String[3];
    try {
      colnames[0] = bundle.getString("IDS_CardModem");
      colnames[1] = bundle.getString("IDS_Username");
      colnames[2] = bundle.getString("IDS_Status");
    } catch (java.util.MissingResourceException mre) {
      // in case we missed getting a String from the 
      // Resource Bundle
      for (int i=0; i < colnames.length; i++) {
        if (colnames[i] == null)
          colnames[i] = "** Missing Resource **";
       }
    }
    outliner = new JCOutliner(outlinerRoot);
    outliner.getOutliner().setBackground(Color.white);
    outliner.setColumnLabels(colnames);
    outliner.setNumColumns(colnames.length);
    outliner.setColumnLabelSort(false);
    outliner.setColumnLabelAlignment(0,4);
    outliner.getDefaultNodeStyle().setShortcut(false);
    outliner.setPreferredSize(500, 300);
    // Item events go to itemStateChanged, which keeps the selection off the root.
    outliner.addItemListener(this);
    RealContainer container = new RealContainer(this);	// maybe use CardLayout here!
    GridBagLayout gbl = new GridBagLayout();
    container.setLayout(gbl);
    GridBagConstraints gbc = new GridBagConstraints();
    waitingText = getString("IDS_cardWait");
    // create label showing utilization of modems
    utilizationLabel = new Label(waitingText);
    // position the outliner
    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;
    gbl.setConstraints(outliner, gbc);
    container.add(outliner);
    normalLayout (container);
    _bp.remove(_pTitle);
    // Insets are applied only when the main container uses a GridBagLayout and holds constraints
    // for this container.
    if(_bp.getLayout() instanceof GridBagLayout) {
      GridBagLayout agbl = (GridBagLayout)_bp.getLayout();
      GridBagConstraints agbc = agbl.getConstraints(container);
      if (agbc != null) {
        agbc.insets = new Insets(2, 2, 2, 2);
        agbl.setConstraints(container, agbc);
      }
    }
    container.setBackground(Color.lightGray);
    _bp.setBackground(Color.lightGray);
    setBackground(Color.lightGray);
    parent.getStatusBar().update("time",
                           getString("IDS_WaitingForInitialUpdate..."));
 }
 /**
  * Refreshes one outliner row per entry in slEntries from the current interface, session and
  * system tables. Each row's label is a '|'-separated string that is split into the three columns:
  * 'Line N - type', the session user, and the status with a colour tag prefix plus the time since
  * the line's last change. Rows are found by slot and line with findLine, created on first sight
  * with a LineIdentifier as user data, and relabelled afterwards.
  */
 protected void updateLines(com.pelberel.nm.clientstats.IfTable table,
                        com.pelberel.nm.clientstats.SessionTable sessTable,
                        com.pelberel.nm.clientstats.SessionLineTable sessLineTable,
                        com.pelberel.nm.clientstats.MIB2SystemEntry mib2SystemEntry) {
  if (slEntries == null || slEntries.size() == 0)
    return;
  // Batching defers outliner redraws while many labels change; it is turned off and the root
  // refreshed once after the loop.
  outliner.setBatched(true);
  MessageFormat fmt = new MessageFormat (getString("IDS_cardNameTemplate"));
  Object[] fargs = { cardName, new Integer(slotNumber)};
  // The root label is set from cardName and slotNumber before the empty-table check, so the card
  // name shows even when there are no interfaces.
  outliner.getRootNode().setLabel(fmt.format(fargs));
  if (table.isEmpty())
    return;
  ConString uptimeString = (ConString) mib2SystemEntry.get("sysUpTime");
  ConTime sysUpTime = new ConTime(uptimeString.getValue());
  int totalLines = slEntries.size();
  int upLines=0;
  for (int i=0; i < slEntries.size(); i++) {
    com.pelberel.nm.clientstats.SlotLineEntry
            sle = (com.pelberel.nm.clientstats.SlotLineEntry)
            slEntries.elementAt(i);
    if (sle == null)
      continue;
    int slotNum = ((ConInt)sle.
                   get("slSlot")).getValue();
    int lineNum = ((ConInt)sle.
                   get("slLine")).getValue();
    JCOutlinerNode newNode = findLine(slotNum, lineNum);
    int ifIndex = ((ConInt)sle.
                   get("slIfIndex")).getValue();
    // Rows with no interface index are skipped entirely, so they never get a node.
    if (ifIndex < 1)
      continue;
    // The interface entry is taken by position ifIndex-1, so the if-table is read as ordered by
    // index starting at 1; an ifIndex of 3 reads element 2.
    IfEntry entry = (IfEntry)
                    table.
                    elementAt(ifIndex-1);
    StringBuffer buf = new StringBuffer();
    String fmtStr;
    try {
      fmtStr = bundle.getString("IDS_LineNumber");
    } catch (java.util.MissingResourceException mre) {
      fmtStr = "Line {0, number}|";
    }
    Object[] args = new Object[1];
    args[0] = new Integer(lineNum);
    MessageFormat format = new MessageFormat(fmtStr);
    buf.append(format.format(args));
    buf.append(" - ");
    buf.append(((ConStringTable)sle.
               get("slType")).lookup());
    buf.append("|");
    ConStringTable status = (ConStringTable)entry.get("ifOperStatus");
    // The status key is parsed as an integer to pick the display: 1 gets a green colour tag, 2 a
    // red one, and 5 replaces the looked-up text with the localized idle text; any other value
    // shows the looked-up text with no tag.
    int statNum =  new Integer(status.getKey()).intValue();
    String statString = ((ConStringTable)entry.get("ifOperStatus")).lookup();
    String colorString="";
    // ifOperStatus: 1 = up, 2 = down, 5 = dormant
    switch(statNum) {
      case 1:
           colorString = new String("[UL][COLOR=0-128-0]");
           upLines++;
           break;
      case 2:
           colorString = new String("[UL][COLOR=red]");
           totalLines--;
           break;
      case 5:
           String idleText = "IDS_Idle";
           try {
             idleText = bundle.getString(idleText);
           } catch (java.util.MissingResourceException mre) {
           }
           statString = idleText;
           break;
      default:
           break;
    }
    // Time in state is sysUpTime minus ifLastChange, divided by 1000 into the seconds
    // diffLongToString expects and clamped at 0; for example, 90,061,000 minus 61,000 gives 90,000
    // seconds, shown as '1 <days>, 01:00:00'.
    ConTime lineTime = (ConTime)entry.get("ifLastChange");
    long uptime = sysUpTime.getTime();
    long linetime = lineTime.getTime();
    long diff = uptime - linetime;
    diff /= 1000;
    if (diff < 0)
      diff = 0;
    String diffTime = diffLongToString(diff);
    buf.append(findSessionName(ifIndex,
               sessTable,
               sessLineTable));
    buf.append("|");
    buf.append(colorString);
    buf.append(statString);
    buf.append(" ");
    buf.append(getString("IDS_for"));
    buf.append(" ");
    buf.append(diffTime);
    buf.append("|");
	// A fresh item style with the single-line icon is built for each row, but it is applied only
	// to newly created nodes.
	JCOutlinerNodeStyle folder_style = new JCOutlinerNodeStyle ();
	if (line != null)
	  folder_style.setItemIcon(line);
    // The outliner's converter splits the built string at each '|' into the column vector used as
    // the node label.
    JCVector label = JCContainer.getConverter().
                         toVector(outliner,
                                  buf.toString(),
                                  '|',
                                  true);
    if (newNode == null) {
      newNode = new JCOutlinerNode(label);
      outlinerRoot.addNode(newNode);
      newNode.setStyle(folder_style);
      newNode.setUserData(new LineIdentifier(slotNum,
                                            lineNum,
                                            ifIndex));
    }
    else
      newNode.setLabel(label);
  }
  // After the loop, the root is refreshed, the utilization label gets the modem wait text, and the
  // parent container is revalidated so that new rows are laid out.
  outliner.setBatched(false);
  outliner.folderChanged(outlinerRoot);
  String modemWait = getString("IDS_ModemWait");
  utilizationLabel.setText(modemWait);
  getParent().validate();
}
/**
 * Joins the two session tables: it finds a session-line row whose sessLineIfIndex equals ifIndex,
 * then the first session row whose sessIdentifier matches that row's sessLineSession, and returns
 * its sessUser. If a matching session-line row has no matching session, the search goes on with
 * later rows; the empty string means no session was found and leaves the user column blank.
 */
protected String findSessionName(int ifIndex,
                               com.pelberel.nm.clientstats.SessionTable sessTable,
                               com.pelberel.nm.clientstats.SessionLineTable sessLineTable) {
  for (int i=0; i < sessLineTable.size(); i++) {
    com.pelberel.nm.clientstats.SessionLineEntry lineEntry = 
                   (com.pelberel.nm.clientstats.SessionLineEntry)
                   sessLineTable.elementAt(i);
    int iface = ((ConInt)lineEntry.
                        get("sessLineIfIndex")).getValue();
    if (iface == ifIndex) {
      int sessionID = ((ConInt)lineEntry.
                       get("sessLineSession")).getValue();
      for (int x=0; x < sessTable.size(); x++) {
        com.pelberel.nm.clientstats.SessionEntry sessEntry = 
                (com.pelberel.nm.clientstats.SessionEntry)
                sessTable.elementAt(x);
        int sessSessID = ((ConInt)sessEntry.
                           get("sessIdentifier")).getValue();
        if (sessSessID == sessionID)
          return ((ConString)sessEntry.
                    get("sessUser")).getValue();
       }
     }
   }
  return "";
}
/**
 * Walks every node after the root, in the order getNextNode yields them, and returns the first
 * whose LineIdentifier matches both slot and line. A null result makes updateLines create a new
 * node. Each lookup is linear in the number of rows.
 */
protected JCOutlinerNode findLine(int slot, int line) {
  JCOutlinerNode node = outlinerRoot;
  while(null != (node = outliner.getNextNode(node))) {
    Object data = node.getUserData();
    if (data == null)
      continue;
    if (data instanceof LineIdentifier) {
      if (((LineIdentifier)data).getSlot() == slot &&
          ((LineIdentifier)data).getLine() == line)
        return node;
    }
  }
  return null;
}
/**
 * Same walk as findLine(slot, line), but matches only the interface index stored when the node was
 * created.
 */
protected JCOutlinerNode findLine(int ifIndex) {
  JCOutlinerNode node = outlinerRoot;
  while(null != (node = outliner.getNextNode(node))) {
    Object data = node.getUserData();
    if (data == null)
      continue;
    if (data instanceof LineIdentifier) {
      if (((LineIdentifier)data).getIfIndex() == ifIndex)
        return node;
    }
  }
  return null;
}
/**
 * Writes the localized last-refresh prefix, followed by the current time in medium format for the
 * default time zone, to the status bar's time field; any exception is ignored so a failed status
 * update does not stop the data update.
 */
private void updateUpdateTime() {
  try {
    DateFormat df = 
         DateFormat.getTimeInstance(DateFormat.MEDIUM);
    df.setTimeZone(TimeZone.getDefault());
    parent.getStatusBar().
           update("time",
                  (new StringBuffer(
                   String.valueOf(
                   ResUtil.get(
                             "IDS_LastRefreshTime"))).
                   append(df.format(new Date()))).
                   toString());
  }catch(Exception e){}
}
/**
 * Collector callback for both registered data sets, synchronized so that calls run one at a time.
 * Connectivity is updated for every data set, but data for another device is ignored. The
 * slot-line set is processed only until gotSlotLine is set and the if-table set only after it, so
 * interface updates that arrive first are dropped.
 */
public synchronized void update(GenericObservable o, 
	                        Object arg) {
  DataSet ds = (DataSet) o;
  Hashtable hash = ds.getDataSet (); 
  shiva.nm.core.SNMPTable slotTable;
  com.pelberel.nm.clientstats.IfTable ifTable;
  com.pelberel.nm.clientstats.SessionTable sessTable;
  com.pelberel.nm.clientstats.SessionLineTable sessLineTable;
  com.pelberel.nm.clientstats.MIB2SystemEntry mib2SystemEntry;
  com.pelberel.nm.clientstats.SlotLineTable slotLineTable;
  updateDeviceConnectivity (ds);
  Device currentDev = ds.getDevice ();
  if (currentDev != device)
    return;
  Collector collector = (Collector)
                        currentDev.
                        get("Collector");
  Assert.notNull(collector);
  // Every early return below disposes the tables already fetched, and gotSlotLine stays false, so
  // the next slot-line refresh tries again.
  if (ds.getID ().equals(slotLineName) && !gotSlotLine) {
    slotLineTable = (com.pelberel.nm.clientstats.SlotLineTable) 
                    hash.get (dsSlotLineTable);
    slotTable = (SNMPTable) 
                hash.get (dsInternalSlotTable);
    if (slotTable == null)
      return;
    if (slotLineTable == null) {
      slotTable.dispose();
      slotTable = null;
      return;
    }
    if (slotTable.size () <= 0) {
      slotTable.dispose();
      slotLineTable.dispose();
      slotTable = null;
      slotLineTable = null;
      return;    
    }
    if (slotLineTable.size() <=0) {
      slotTable.dispose();
      slotTable = null;
      slotLineTable.dispose();
      slotLineTable = null;
      return;
    }
    // With no selected slot, the first slot-table row whose internalSlotType key is "23" supplies
    // slotNumber and cardName; if none matches, slotNumber stays 0 and this attempt is dropped.
    if (slotNumber <=0) {
      for (int i=0; i < slotTable.size(); i++) {
        SNMPEntry entry = (SNMPEntry)slotTable.elementAt(i);
        if (((ConStringTable)entry.get("internalSlotType")).index().equals("23")) {
          slotNumber = (int)((ConLong)entry.get("internalSlotIndex")).getValue();
          cardName = new String(((ConString)entry.get("internalSlotName")).getValue());
          break;
        }
      }
      if (slotNumber==0) { 
        slotTable.dispose();
        slotTable = null;
        slotLineTable.dispose(); 
        slotLineTable = null; 
        return;
      }
    }
    else {
      // Looks up the slot chosen in the selection by its slot index in the slot table. If no row
      // has that index or its slot type key is not "23", nothing is kept and slot-line data is
      // tried again on the next refresh.
      SNMPEntry entry = InternalSlotTable.slotOfIndex(slotTable, slotNumber);
      if (entry == null
          || !((ConStringTable)entry.get("internalSlotType")).index().equals("23")) {
          slotTable.dispose();
          slotTable = null;
          slotLineTable.dispose(); 
          slotLineTable = null; 
          return;
      }
      cardName = new String(((ConString)entry.get("internalSlotName")).getValue());
    }
    // Only rows for the chosen slot are kept, and each is copied because both tables are disposed
    // right after the loop.
    slEntries = new Vector();
    for (int i=0; i < slotLineTable.size(); i++) {
      com.pelberel.nm.clientstats.SlotLineEntry 
           entry = (com.pelberel.nm.clientstats.SlotLineEntry)slotLineTable.elementAt(i);
      if (((ConInt)entry.get("slSlot")).getValue ()==slotNumber)
        slEntries.addElement(((StatsObject)entry).copy());
    }
    gotSlotLine = true;
    slotTable.dispose();
    slotTable = null;
    slotLineTable.dispose();
    slotLineTable = null;
  }
  else if (ds.getID ().equals(ifTableName) && gotSlotLine) {
    // The refresh time is shown before the emptiness check, so the status bar advances even when
    // the interface table is empty.
    updateUpdateTime();
    ifTable = (com.pelberel.nm.clientstats.IfTable)
              hash.get (dsIfTable);
    if (ifTable.isEmpty()) {
      ifTable.dispose();
      ifTable=null;
      return;
    }
    sessTable = (com.pelberel.nm.clientstats.SessionTable)
                hash.get(dsSessionTable);
    sessLineTable = (com.pelberel.nm.clientstats.SessionLineTable) 
                    hash.get (dsSessionLineTable);
    mib2SystemEntry = (com.pelberel.nm.clientstats.MIB2SystemEntry)
                      hash.get (dsMIB2SystemEntry);
    updateLines(ifTable, sessTable, sessLineTable,mib2SystemEntry);
    // All four tables are disposed once updateLines has built its labels from them.
    ifTable.dispose();
    ifTable=null;
    sessTable.dispose();
    sessTable=null;
    sessLineTable.dispose();
    sessLineTable=null;
    mib2SystemEntry.dispose();
    mib2SystemEntry = null;
    }
}
/**
 * Registers this dashboard's own data sets with the
 * collector and observes them, provided the collector
 * belongs to this dashboard's device.
 */
public void startCollecting(Collector collector) {
  if (collector.getDevice () != device)
    return;
  // Both sets are observed at the fixed interval of 15000 until setRefreshInterval changes it;
  // slot-line registration comes first, and update ignores if-table data until the slot-line phase
  // completes.
  refreshInterval = 15000;
  registerSlotLine (collector);
  registerIfTable (collector);
 }
 /**
  * Registers the slot-line set, an internal slot table plus a slot-line table delivered together
  * under DMCSlotLine; its DataSetEntry objects also serve as keys in update.
  */
 private void registerSlotLine (Collector collector) {
   slotLineData = new Vector();
   slotLineName = new String("DMCSlotLine");
   dsInternalSlotTable = new DataSetEntry("InternalSlotTable");
   slotLineData.addElement(dsInternalSlotTable);
   dsSlotLineTable = new DataSetEntry("SlotLineTable");
   slotLineData.addElement(dsSlotLineTable);
   collector.registerDataSet(slotLineData,slotLineName);
   collector.addObserver(slotLineName,this,refreshInterval);
 }
 /**
  * Registers the if-table set, so that the system entry (for sysUpTime), the interface table and
  * both session tables arrive together in one update call for updateLines.
  */
 private void registerIfTable(Collector collector) {
   ifTableData = new Vector();
   ifTableName = new String("DMCIfTable");
   dsMIB2SystemEntry = new DataSetEntry("MIB2SystemEntry");
   ifTableData.addElement(dsMIB2SystemEntry);
   dsIfTable = new DataSetEntry("IfTable");
   ifTableData.addElement(dsIfTable);
   dsSessionTable = new DataSetEntry("SessionTable");
   ifTableData.addElement(dsSessionTable);
   dsSessionLineTable = new DataSetEntry("SessionLineTable");
   ifTableData.addElement(dsSessionLineTable);
   collector.registerDataSet(ifTableData,ifTableName);
   collector.addObserver(ifTableName,this,refreshInterval);
 }
/**
 * Stops observing this dashboard's data sets, provided
 * the collector belongs to this dashboard's device.
 */
public void stopCollecting(Collector collector) {
  if (collector.getDevice () != device)
    return;
  unregisterSlotLine (collector);
  unregisterIfTable (collector);
}
private void unregisterSlotLine(Collector collector) {
  // Clearing the name makes a repeat call do nothing and makes setRefreshInterval and
  // getRefreshInterval skip this set.
  if (slotLineName != null) {
    collector.removeObserver(slotLineName,this);
    slotLineName=null;
    slotLineData = null;
  }
}
private void unregisterIfTable(Collector collector) {
  if (ifTableName != null) {
    collector.removeObserver(ifTableName,this);
    ifTableName = null;
    ifTableData = null;
  }
}
/**
 * Function to set the refresh interval for data collection
 */
public void setRefreshInterval (Collector c, long refreshInterval) {
  if (slotLineName != null)
    c.setRefreshInterval(slotLineName, refreshInterval);
  if (ifTableName != null)
    c.setRefreshInterval(ifTableName, refreshInterval);
}
/**
 * Reports the slot-line set's interval when it is registered, otherwise the if-table set's, and 0
 * when neither is registered, as after stopCollecting.
 */
public long getRefreshInterval (Collector c) {
  if (slotLineName != null)
    return c.getRefreshInterval (slotLineName); 
  else if (ifTableName != null)
    return c.getRefreshInterval (ifTableName);
  return 0;
}
/**
 * Looks up a key in the bundle and falls back to the key itself, so a missing resource shows its
 * key instead of failing.
 */
protected String getString(String key)
{
  String text = key;
  try
  {
    text = bundle.getString(text);
  } catch(MissingResourceException e) { }
  return text;
}
/**
 * State change 1 marks a selection. Selecting a line row records it; selecting the root, which has
 * no parent, moves the selection back to the last line row, so the root never stays selected once
 * any line has been chosen.
 */
public void itemStateChanged(JCItemEvent ev) {
  if (ev == null)
    return;
  JCOutlinerNode node = (JCOutlinerNode)ev.getItem();
  JCOutlinerNode parent = node.getParent();
  int state = ev.getStateChange();
  if (parent != null && state == 1) {
    lastSelect = node;
  }
  if (parent == null 
      && state == 1
      && lastSelect != null) {
    outliner.selectNode(lastSelect, null);
    return;
  }
}
/**
 * Vetoes any change of the root folder to state 1 before it happens; other nodes and other states
 * pass.
 */
public void outlinerFolderStateChangeBegin(JCOutlinerEvent ev) {
  JCOutlinerNode node = ev.getNode();
  if (node.getParent() == null 
       && ev.getNewState() ==1) 
    ev.setAllowChange(false);
}
public void outlinerFolderStateChangeEnd(JCOutlinerEvent ev) {
}
public void outlinerNodeSelectBegin(JCOutlinerEvent ev) {
}
public void outlinerNodeSelectEnd(JCOutlinerEvent ev) {
}

// Formats a duration in seconds as "[d days, ]hh:mm:ss"
protected String diffLongToString(long diff) {
      long left = diff;
      StringBuffer buf = new StringBuffer("");
      // For 93784 seconds: days 1 leaves 7384, hours 2 leaves 184, minutes 3 leaves 4 seconds,
      // giving '1 <days>, 02:03:04'; below one day the days part is left out, so 59 gives
      // '00:00:59'.
      long days = left/86400L;
      left -= days*86400L;
      long hours = left/3600L;
      left -= hours*3600L;
      long minutes = left/60L;
      left -= minutes*60L;
      long seconds = left;
      if (days >0) {
        buf.append(Long.toString(days));
        buf.append(" ");
        buf.append(getString("IDS_days"));
        buf.append(", ");
      }
      // Hours stay below 24 once days are removed, so a single zero pad always yields two digits.
      if (hours < 10)
        buf.append("0");
      buf.append(Long.toString(hours));
      buf.append(":");
      if (minutes < 10)
        buf.append("0");
      buf.append(Long.toString(minutes));
      buf.append(":");
      if (seconds < 10)
        buf.append("0");
      buf.append(Long.toString(seconds));
      return buf.toString();
}
/**
 * Releases the superclass resources, then empties the held vectors and drops every reference this
 * dashboard holds; unregistering from the collector is done separately, by stopCollecting.
 */
public void dispose() {
  Trace.debug(this, "dispose()");
  super.dispose();
  utilizationLabel = null;
  infoDisplay = null;
  slotLineName = null;
  ifTableName = null;
  cardName = null;
  if (slotLineData != null)
    slotLineData.removeAllElements();
  slotLineData = null;
  if (ifTableData != null)
    ifTableData.removeAllElements();
  ifTableData = null;
  if (slEntries != null)
    slEntries.removeAllElements();
  slEntries = null;
  if (lineModems != null)
    lineModems.removeAllElements();
  lineModems = null;
  dsInternalSlotTable = null;
  dsSlotLineTable = null;
  dsIfTable = null;
  dsSessionTable = null;
  dsSessionLineTable = null;
  dsMIB2SystemEntry = null;
  outliner = null;
  outlinerRoot = null;
  lastSelect = null;
  line = null;
  lines = null;
  bundle = null;
  device = null;
}
}
