package com.pelberel.nm.rasmon.t1e1;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.controls.SortedMultiColumnList;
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

import jclass.bwt.JCGroupBox;
import jclass.bwt.JCHeader;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCMultiColumnList;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerEvent;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerListener;
import jclass.bwt.JCOutlinerNode;
import jclass.bwt.JCOutlinerNodeStyle;

import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.clientstats.IfEntry;
import shiva.nm.clientstats.IfTable;
import shiva.nm.clientstats.InternalSlotTable;
import shiva.nm.clientstats.SlotLineEntry;
import shiva.nm.clientstats.SlotLineTable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.core.SelectedItem;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

/**
 * Dashboard for the lines of one WAN card. An outliner on the left lists the card's lines, and a
 * sorted list on the right shows the timeslots of the selected line. Two collector data sets feed
 * it: slot line data, which is read only once, and the IfTable, which is refreshed on every poll.
 */
public class T1E1Dash extends SimpleDashboard
  implements GenericObserver, JCOutlinerListener
{
  static final boolean DEBUG = false;

  static class RealContainer extends Container {
    private T1E1Dash dashboard;

    RealContainer(T1E1Dash dashboard) {
      this.dashboard = dashboard;
    }
  }

  /**
   * Set once the slot line data has been turned into slEntries and outliner nodes. Later slot line
   * refreshes then skip that block.
   */
  boolean gotSlotLine = false;
  ResourceBundle bundle;     // Localized resource bundle
  Device device;             // Pointer to the Device object

  String slotLineName;       // Unique name for this data set
  DataSetEntry dsSlotLineTable;  // Shiva.nm.clientstats.SlotLineTable object
  DataSetEntry dsInternalSlotTable;  // Shiva.nm.clientstats.SNMPTable object

  String cardName;           // Name of the selected card
  String ifTableName;        // Unique name for this data set
  DataSetEntry dsIfTable;    // Shiva.nm.clientstats.IfTable object

  // Registered with the Collector
  Vector slotLineData;
  Vector ifTableData;
  Vector slEntries;

  // slEntries is like a cache of our current slot line data, and should
  // only be modified by the update method (the updateLines method
  // just iterates over its contents).
  // This variable holds one vector of timeslot entries per line.
  // updateTimeslots is the only method that is aware of its format
  // for the time being, and it does modify the contents of this variable.
  Vector lineTimeslots;

  int refreshInterval;       // In milliseconds
  int slotNumber;            // Which slot to use
  int numLines;

  JCOutliner outliner;       // On the left-hand side...
  JCOutlinerFolderNode outlinerRoot;
  JCOutlinerNode lastSelect;

  SortedMultiColumnList list;  // ... and the multicolumnlist on the
                               // right.
  Label utilizationLabel;      // Contains message

  JCGroupBox infoDisplay;
  Image line, lines;           // Cached icons for the line nodes and
                               // the card node

  public T1E1Dash(DashboardContainer parent, Device dev[])
  {
    super(parent, "");
    bundle = ResourceBundle.getBundle("com.pelberel.nm.rasmon.t1e1.T1E1ResourceBundle");
    if (bundle != null) {
      ResUtil.registerBundle(bundle);
    }
    String title = new String("IDS_T1E1Title");
    try {
      title = bundle.getString(title);
    } catch (MissingResourceException ezzz) {
    }
    setTitle(title);

    // Only the first device is used, so dev must hold at least one element.
    device = dev[0];
    SelectionInfo info =
            (SelectionInfo)device.get("SelectionInfo");
    if (info != null) {
      SelectedSlotsList selectedSlots = (SelectedSlotsList)
        (((ClientObject)info).get("SelectedSlotsList"));
      if (selectedSlots != null) {
        Enumeration SL = selectedSlots.elements();
        if (SL != null && SL.hasMoreElements()) {
          SelectedSlot slot = (SelectedSlot)SL.nextElement();
          if (slot != null) {
            // Only the first selected slot is used. slotNumber stays 0 when nothing is selected,
            // and update then picks the first WAN card it finds.
            slotNumber = ((SelectedItem)slot).getNumber();
          }
        }
      }
    }

    buildDashboard();
  }

  public void buildDataSets()
  {
  }

  public void buildDisplay()
  {
    super.buildDisplay();

    line = DialogUtil.getImage("IDR_T1E1line");
    lines = DialogUtil.getImage("IDR_T1E1lines");

    // Build the outliner node display
    JCOutlinerNodeStyle st = new JCOutlinerNodeStyle();
    st.setFolderOpenIcon(lines);
    st.setFolderClosedIcon(lines);
    String stary = "IDS_Waiting...";
    try {
      stary = bundle.getString(stary);
    } catch(MissingResourceException e) {    }
    outlinerRoot = new JCOutlinerFolderNode(null, stary);
    outlinerRoot.setStyle(st);
    outliner = new JCOutliner(outlinerRoot);
    outliner.getOutliner().setBackground(Color.white);
    outliner.setPreferredSize(180, 300);
    outliner.addItemListener(this);

    list = new SortedMultiColumnList();
    ((JCMultiColumnList)list).getList().setBackground(Color.white);

    int amax = 6;
    String[] arr = new String[amax];
    // The lookups run in order, so labels before a missing key keep their text and only the null
    // ones get the placeholder.
    try {
      arr[0] = bundle.getString("IDS_Timeslot");
      arr[1] = bundle.getString("IDS_Status");
      arr[2] = bundle.getString("IDS_InOctets");
      arr[3] = bundle.getString("IDS_OutOctets");
      arr[4] = bundle.getString("IDS_InErrors");
      arr[5] = bundle.getString("IDS_OutErrors");
    } catch(MissingResourceException e) {
      for(int i=0; i<amax; i++) {
        if(arr[i]==null) arr[i] = "** Missing Resource **";
      }
    }

    list.setColumnLabels(arr);
    list.setPreferredSize(475, 300);

    // Build the main display container
    // We'll stick an outliner-container and a timeslot-container into this
    // thing, each using a GridBagLayout
    // The "line" container will hold an outliner-header and the outliner
    // itself, using another instance of GridBagLayout
    // The "timeslot" container will hold the multicolumnlist itself, with the
    // utilization label below it.
    RealContainer dispCont = new RealContainer(this);
    GridBagLayout dispGrid = new GridBagLayout();
    dispCont.setLayout(dispGrid);

    // Create and initialize the containers to hold the components
    // that comprise the dashboard
    RealContainer lContainer = new RealContainer(this);
    GridBagLayout lGrid = new GridBagLayout();
    lContainer.setLayout(lGrid);
    RealContainer tContainer = new RealContainer(this);
    GridBagLayout tGrid = new GridBagLayout();
    tContainer.setLayout(tGrid);
    GridBagConstraints gbc = new GridBagConstraints();

     // Create the title labels
    String utilTitle = getString("IDS_cardWait");
    utilizationLabel = new Label(utilTitle);

    // Line container objects:
    // Card Lines label
    String labelText = getString("IDS_CardLines");
    JCHeader lLabel = new JCHeader();
    lLabel.addLabel(labelText);

    // Put the label in position
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    lGrid.setConstraints(lLabel, gbc);
    lContainer.add(lLabel);

    // Reset to defaults for next component
    gbc.insets = new Insets(0, 0, 0, 0);

    gbc.weighty = 1;
    gbc.weightx = 1;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 0, 1);
    lGrid.setConstraints(outliner, gbc);
    lContainer.add(outliner);

    // Reset to defaults for next component
    gbc.insets = new Insets(0, 0, 0, 0);

    // The "cards" container lines up nicely from North to South
    gbc.weightx = 0.0;
    gbc.weighty = 1.0;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.VERTICAL;
    dispGrid.setConstraints(lContainer, gbc);
    dispCont.add(lContainer);

    // Timeslot container objects
    // Put the multicolumnlist into the center
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.fill = GridBagConstraints.BOTH;
    tGrid.setConstraints(list, gbc);
    tContainer.add(list);

    // Put the utilization label under the multicolumnlist
    gbc.weightx = 1;
    gbc.weighty = 0;
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets(0, 3, 0, 0);  // space out the label
    tGrid.setConstraints(utilizationLabel, gbc);
    tContainer.add(utilizationLabel);

    // The container for the whole thing lines up nicely from West to East
    gbc.insets = new Insets(0, 0, 0, 0);  // revert to defaults
    gbc.gridy = 0;
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;  // expand to fill all space
    gbc.fill = GridBagConstraints.BOTH;
    dispGrid.setConstraints(tContainer, gbc);
    dispCont.add(tContainer);

    // Set the layout and change the backgrounds
    normalLayout(dispCont);
    _bp.remove(_pTitle);

    // Tweak...
    if(_bp.getLayout() instanceof GridBagLayout) {
      GridBagLayout bgrid = (GridBagLayout) _bp.getLayout();
      GridBagConstraints bgbc = bgrid.getConstraints(dispCont);
      if(bgbc != null) {
        bgbc.insets = new Insets(2,2,2,2);
        bgrid.setConstraints(dispCont, bgbc);
      }
    }

    dispCont.setBackground(Color.lightGray);
    _bp.setBackground(Color.lightGray);
    setBackground(Color.lightGray);
  }

  /**
   * With a table, this refreshes the cached timeslots of every line and then redraws the list for
   * the selected node. With null, it only redraws from the cache. lineTimeslots must hold one
   * vector per slEntries element, as updateLines builds it.
   */
  public synchronized void updateTimeslots(IfTable iT)
  {
    if (iT != null)
    {
      // An empty poll leaves both the cache and the list as they were.
      if (iT.isEmpty() || slEntries == null)
        return;
      for (int i = 0; i < slEntries.size(); i++)
      {
        SlotLineEntry slE = (SlotLineEntry)slEntries.elementAt(i);
        if (slE != null)
        {
          // slIfIndex is the 1-based IfTable position of the line's first timeslot. Timeslot j is
          // element slIfIndex + j - 1. For example, slIfIndex 10 with 25 timeslots reads elements
          // 9 through 33. The table must reach that far.
          int slifIndex = ((ConInt)(((ClientObject)slE).get("slIfIndex"))).getValue();
          if (slifIndex >= 1)
          {
            // 25 entries when the slType key is "7", otherwise 31.
            int numTimeslots = 25;
            if (!(((ConStringTable)(((ClientObject)slE).get("slType"))).index().equals("7")))
            {
              numTimeslots = 31;
            }
            Vector storeSlots = (Vector)lineTimeslots.elementAt(i);
            // The first fill appends and later polls overwrite in place, so each line's vector
            // keeps its length and order.
            boolean vectorEmpty = storeSlots.isEmpty();
            for (int j = 0; j < numTimeslots; j++)
            {
              IfEntry ie = (IfEntry)iT.elementAt(slifIndex + j - 1);
              if (vectorEmpty) {
                storeSlots.addElement(ie.copy());
              } else {
                storeSlots.setElementAt(ie.copy(), j);
              }
            }
          }
        }
      }
    }

    if (lastSelect == null) {
      return;
    }

    // Batching keeps the clear and the re-adds from repainting row by row.
    list.setBatched(true);
    ((JCMultiColumnList)list).clear();

    // User data is the line's slLine value, or 0 for the "no lines" node. Using ln - 1 as the
    // lineTimeslots index assumes lines are numbered from 1 in slEntries order.
    int ln = ((Integer)(lastSelect.getUserData())).intValue();
    if (ln <= 0)
    {
      // No lines to add
      list.setBatched(false);
      return;
    }
    Vector storeSlots = (Vector)lineTimeslots.elementAt(ln - 1);
    if (!(storeSlots == null) && (storeSlots.size() > 0))
    {
      // Element 0 is the line's own entry, so the divisor starts at one less than the number of
      // entries and drops by one for each down timeslot after it. With 25 entries, 20 timeslots
      // up and 2 down, this gives 2000 / 22 = 90 percent by integer division.
      int numTimeslots = storeSlots.size() - 1;
      int activeTimeslots = 0;
      for (int i = 0; i < storeSlots.size(); i++)
      {
        IfEntry ie = (IfEntry)storeSlots.elementAt(i);
        ie.get("ifLastChange");
        ((ConTime) (ie.get("ifLastChange"))).getTimeArray();
        ConStringTable constr = ((ConStringTable)(ie.get("ifOperStatus")));
        String color;
        // ifOperStatus keys follow the interface MIB. Key 1 is up and is shown green and counted
        // as active. Key 2 is down and is shown red and left out of the divisor. Key 5 is dormant
        // and is shown as the localized idle text.
        int status = new Integer(constr.getKey()).intValue();
        String statStr = (((ConStringTable)(ie.get("ifOperStatus")))).lookup();
        switch(status)
        {
          case 1:
            {
              color = new String("[COLOR=0-128-0]");
              if (i > 0)
                activeTimeslots++;
              break;
            }
          case 2:
            {
              color = new String("[COLOR=red]");
              if (i > 0)
                numTimeslots--;
              break;
            }
          // Falls through on purpose to take the default empty color.
          case 5:
            String extstary = "IDS_Idle";
            try {
              extstary = bundle.getString(extstary);
            } catch(MissingResourceException e) {    }
            statStr = extstary;
          default:
            color = new String("");
            break;
        }
        // Fields are split on '|'. The row number is the position in the vector, and the color
        // markup is reset after the status so later columns use the default color.
        String line = i + " - " + (((ConStringTable)(ie.get("ifType")))).lookup() + "|" +
                      color + statStr + "[DEFAULT_COLOR] |" +
                      ie.get("ifInOctets") + "|" +
                      ie.get("ifOutOctets") + "|" +
                      ie.get("ifInErrors") + "|" +
                      ie.get("ifOutErrors");
        ((JCMultiColumnList) list).addItem(line, '|');
      }
      list.setBatched(false);
      // If either resource is missing, the utilization label keeps its previous text.
      try {
        String utilstr = bundle.getString("IDS_Utilization");
        String thislinestr = bundle.getString("IDS_thisline");
        int utilperc = numTimeslots > 0 ? (activeTimeslots * 100) / numTimeslots : 0;
        Object args[] = new Object[2];
        args[0] = new String(lastSelect == null ? thislinestr : lastSelect.toString());
        args[1] = new Integer(utilperc);
        String util = MessageFormat.format(utilstr, args);
        utilizationLabel.setText(util);
      } catch(MissingResourceException e) {  }
    }
    else
    {
      String stary = "IDS_WaitingForUpdate...";
      try {
        stary = bundle.getString(stary);
      } catch(MissingResourceException e) {    }
      ((JCMultiColumnList) list).addItem(stary, '|');
      list.setBatched(false);
    }
  }

  protected void updateLines()
  {
    if (slEntries == null)
      return;

    // For each line that this card appears to have, add a node to the
    // outliner's root, then add the entries in timeslot format to the
    // box on the right-hand side
    outliner.setBatched(true);

    // The root folder is relabelled with the card name and slot number.
    MessageFormat fmt = new MessageFormat(getString("IDS_cardNameTemplate"));
    Object[] args = {cardName, new Integer(slotNumber)};
    outliner.getRootNode().setLabel(fmt.format(args));

    JCOutlinerNodeStyle st = new JCOutlinerNodeStyle();
    st.setFolderClosedIcon(line);
    st.setFolderOpenIcon(line);
    st.setItemIcon(line);

    // A single placeholder node with user data 0 makes updateTimeslots leave the list empty.
    // lineTimeslots is not built in this case.
    if (slEntries.size() == 0) {
      String error = bundle.getString("IDS_NoLinesAvailable");
      JCOutlinerNode f = new JCOutlinerNode(error);
      outlinerRoot.addNode(f);
      f.setUserData(new Integer(0));
      f.setStyle(st);
      outliner.selectNode(f, null);
      outliner.setBatched(false);
      // Update each major T1 element first
      outliner.folderChanged(outlinerRoot);
      // Reset the utilization label
      utilizationLabel.setText("");
      return;
    }

    // One empty vector per slEntries position, at the same index. A capacity of 26 is only a
    // starting size, and 31-timeslot lines grow past it.
    lineTimeslots = new Vector(slEntries.size());
    for (int k = 0; k < slEntries.size(); k++)
    {
      Vector initStore = new Vector(26);
      lineTimeslots.addElement(initStore);
    }

    String str;
    try {
      str = bundle.getString("IDS_LineNumber");
    } catch (MissingResourceException e) {
      str = "Line {0, number}";
    }
    // Null entries get no node. The first node is selected only when element 0 is non-null.
    for(int i = 0; i < slEntries.size(); i++) {
      Integer args2[] = new Integer[1];
      SlotLineEntry slE = (SlotLineEntry)slEntries.elementAt(i);

      if (slE != null) {
        int cardLineNum = ((ConInt)(((ClientObject)slE).get("slLine"))).getValue();

        args2[0] = new Integer(cardLineNum);
        JCOutlinerNode f = new JCOutlinerNode(MessageFormat.format(str, args2));

        outlinerRoot.addNode(f);
        f.setUserData(args2[0]);
        f.setStyle(st);
        if (i == 0) {
          outliner.selectNode(f, null);
        }
      }
    }
    outliner.setBatched(false);

    // Update each major T1 element first
    outliner.folderChanged(outlinerRoot);

    // And show something in the MCL while we wait
    String timeWait = getString("IDS_timeslotWait");
    utilizationLabel.setText(timeWait);
    // The cache is still empty here, so the list shows the waiting text until the first IfTable
    // poll arrives.
    updateTimeslots(null);

    // After all that work, display the mess
    getParent().validate();
  }

  /**
   * Called by the collector for both registered data sets. It is synchronized with updateTimeslots
   * so a poll cannot interleave with a redraw.
   */
  public synchronized void update(GenericObservable object, Object arg)
  {
    DataSet ds = (DataSet)object;
    Hashtable dsTable = ds.getDataSet();

    updateDeviceConnectivity(ds);

    Device dev = ds.getDevice();
    // Data sets for other devices are ignored.
    if (dev != device) // Save some cycles in case something really funny happens...
      return;

    Collector collector = (Collector)dev.get("Collector");
    Assert.notNull(collector);

    try {
      DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
      df.setTimeZone(TimeZone.getDefault());
      parent.getStatusBar().update("time",
         ResUtil.get("IDS_LastRefreshTime") + df.format(new Date()));
    }
    catch (Exception e) {
    }

    // Until gotSlotLine is set, each early return below leaves the block to be retried on the next
    // slot line poll.
    if (ds.getID().equals(slotLineName) && !gotSlotLine)
    {
      // If this block is reached, then we've got data from the SlotLineTable.
      // After we decide what the card in question looks like from the
      // InternalSlotTable
      // we grab the lines and retrieve the data from the IfTable.

      SlotLineTable sLt = (SlotLineTable)dsTable.get(dsSlotLineTable);
      SNMPTable iT = (SNMPTable)dsTable.get(dsInternalSlotTable);

      if (iT == null)
      {
       // No InternalSlotTable, so don't bother going any farther
        if (sLt != null)
          sLt.dispose();
        return;
      }
      if (sLt == null)
      {
       // No SlotLine entries, so don't bother going any farther
        iT.dispose();
        iT = null;
        return;
      }

      // Get the first card that we can, and get its lines
      if (slotNumber <= 0)
      {
        for (int i = 0; i < iT.size(); i++)
        {
          SNMPEntry iE = (SNMPEntry)iT.elementAt(i);
          if (((ConStringTable)(((ClientObject)iE).get("internalSlotType"))).lookup().equals("wan"))
          {
            // A WAN card
            slotNumber = (int)((ConLong)(((ClientObject)iE).get("internalSlotIndex"))).getValue();
            cardName = new String(((ConString)(((ClientObject)iE).get("internalSlotName"))).getValue());
            break;
          }
        }
        // No WAN card was found, so there is nothing to show yet.
        if (slotNumber == 0)
        {
          iT.dispose();
          sLt.dispose();
          iT = null;
          sLt = null;
          return;
        }
      }
      else
      {
        // Get the lines off the selected card (if it's a WAN card), found by its slot index
        SNMPEntry iE = InternalSlotTable.slotOfIndex(iT, slotNumber);
        if (iE == null
            || !(((ConStringTable)(((ClientObject)iE).get("internalSlotType"))).lookup().equals("wan")))
        {
          // Something strange happened... the user wants us to use a
          // card that doesn't even do WANs!?!?
          iT.dispose();
          sLt.dispose();
          iT = null;
          sLt = null;
          return;
        }
        cardName = new String(((ConString)(((ClientObject)iE).get("internalSlotName"))).getValue());
      }

      // Now get the lines from slotline table on this card
      if (sLt.size() > 0)
      {
        // We have something to work with
        slEntries = new Vector();
        for (int i = 0; i < sLt.size(); i++)
        {
          SlotLineEntry slE = (SlotLineEntry)sLt.elementAt(i);
          if (((ConInt)(((ClientObject)slE).get("slSlot"))).getValue() == slotNumber)
          {
            // Entries are kept through copy() because both tables are disposed at the end of this
            // block.
            slEntries.addElement(slE.copy());
          }
        }
      }
      else
      {
        iT.dispose();
        sLt.dispose();
        iT = null;
        sLt = null;
        return;
      }
      // Set before updateLines so that later slot line polls never rebuild the outliner.
      gotSlotLine = true;
      updateLines();
      iT.dispose();
      sLt.dispose();
      iT = null;
      sLt = null;
    }
    else if (ds.getID().equals(ifTableName))
    {
      // Timeslot info
      IfTable iT = (IfTable)dsTable.get(dsIfTable);
      if (iT.isEmpty())
      {
        iT.dispose();
        return;
      }

      updateTimeslots(iT);
      iT.dispose();
      iT = null;
    }
  }

  public void startCollecting(Collector collector)
  {
    if (collector.getDevice() != device)
      return;

    // 15000 ms is 15 seconds, and it applies to both data sets.
    refreshInterval = 15000;  // "safe" default, in milliseconds

    // Register data set
    slotLineData = new Vector();
    slotLineName = new String("T1E1SlotLine");
    dsInternalSlotTable = new DataSetEntry("InternalSlotTable");
    slotLineData.addElement(dsInternalSlotTable);
    dsSlotLineTable = new DataSetEntry("SlotLineTable");
    slotLineData.addElement(dsSlotLineTable);
    // Each data set is registered under its name before the dashboard observes that name.
    collector.registerDataSet(slotLineData, slotLineName);
    collector.addObserver(slotLineName, this, refreshInterval);

    ifTableData = new Vector();
    ifTableName = new String("T1E1IfTable");
    dsIfTable = new DataSetEntry("IfTable");
    ifTableData.addElement(dsIfTable);
    collector.registerDataSet(ifTableData, ifTableName);
    collector.addObserver(ifTableName, this, refreshInterval);
  }

  public void stopCollecting(Collector collector)
  {
    if (collector.getDevice() != device)
      return;
    collector.removeObserver(slotLineName, this);
    collector.removeObserver(ifTableName, this);
  }

  /**
   * Falls back to the key itself when the bundle has no entry for it.
   */
  protected String getString(String s) {
    String ret = s;
    try {
      ret = bundle.getString(ret);
    } catch(MissingResourceException e) {
    }
    return(ret);
  }

  // If the line that they clicked on is the parent, then change the
  // selected node to the lastSelect object and return
  public void itemStateChanged(JCItemEvent e)
  {
    if (e == null) {
      return;
    }

    JCOutlinerNode j = (JCOutlinerNode)e.getItem();
    JCOutlinerNode temp = j.getParent();
    int stateChange = e.getStateChange();
    // Only child nodes, which are line nodes, become lastSelect. The root's parent is null.
    if (temp != null && stateChange == 1) {
      lastSelect = j;
    }

    // Selecting the root re-selects the last line node instead. That selection raises its own
    // event, which redraws the list.
    if (temp == null &&
          stateChange == 1 &&
          lastSelect != null)
    {
      outliner.selectNode(lastSelect, null);
      return;
    }
    updateTimeslots(null);
  }

  // Keeps the root folder from changing to state 1
  public void outlinerFolderStateChangeBegin(JCOutlinerEvent e) {
    JCOutlinerNode foo = e.getNode();
    if (foo.getParent() == null &&
        e.getNewState() == 1)
    {
      e.setAllowChange(false);
      return;
    }
  }

  public void outlinerFolderStateChangeEnd(JCOutlinerEvent e) { }

  public void outlinerNodeSelectBegin(JCOutlinerEvent e) { }

  public void outlinerNodeSelectEnd(JCOutlinerEvent e) { }

  /**
   * Both the slot line data set's interval and the IfTable's interval are changed here.
   */
  public void setRefreshInterval(Collector collector, long interval) {
    collector.setRefreshInterval(slotLineName, interval);
    collector.setRefreshInterval(ifTableName, interval);
  }

  public long getRefreshInterval(Collector collector)
  {
    return(collector.getRefreshInterval(slotLineName));
  }

  /**
   * Clears the dashboard's own vectors and drops its references once the superclass has disposed.
   */
  public void dispose() {
    Trace.debug(this, "dispose()");

    super.dispose();

    utilizationLabel = null;
    infoDisplay = null;
    slotLineName = null;
    ifTableName = null;
    cardName = null;
    if (slotLineData != null) {
      slotLineData.removeAllElements();
    }
    slotLineData = null;
    if (ifTableData != null) {
      ifTableData.removeAllElements();
    }
    ifTableData = null;
    if (slEntries != null) {
      slEntries.removeAllElements();
    }
    slEntries = null;
    if (lineTimeslots != null) {
      lineTimeslots.removeAllElements();
    }
    lineTimeslots = null;
    dsInternalSlotTable = null;
    dsSlotLineTable     = null;
    dsIfTable		= null;
    outliner 	        = null;
    outlinerRoot        = null;
    lastSelect          = null;
    list                = null;
    bundle              = null;
    device              = null;
    line                = null;
    lines               = null;
  }
}
