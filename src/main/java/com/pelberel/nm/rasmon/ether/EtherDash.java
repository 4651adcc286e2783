/*
 * Shows one device's Ethernet counters as captioned values in two titled boxes, Traffic above
 * Errors, and keeps them current from SNMP data. buildDataSets defines a single EthernetTable data
 * set named "Ethernet" with an interval of 30000. startCollecting registers it with a Collector
 * and subscribes this dash, and stopCollecting unsubscribes it; both ignore collectors for other
 * devices. Each update checks the device, writes the refresh time to the status bar, copies the
 * first table row into the labels and disposes the table. startCollecting, stopCollecting and
 * update all rely on name and de set by buildDataSets.
 */
package com.pelberel.nm.rasmon.ether;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.core.GenericObserver;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;

import gjt.Assert;
import gjt.Box;
import gjt.Orientation;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.Device;
import shiva.nm.utilities.Trace;

/**
 *
 * A display for the Ethernet stats.
 */

public class EtherDash extends SimpleDashboard implements GenericObserver
{

  static final boolean DEBUG = false;

  /**
   * Outer grid holding the Traffic and Errors boxes; trafficDisplay and errorsDisplay are the
   * grids inside those boxes.
   */
  RealContainer display;
  RealContainer trafficDisplay;
  RealContainer errorsDisplay;

  /**
   * The first element of the constructor's device array; data sets and collectors are handled only
   * when their device is this same object, compared by reference.
   */
  Device        device;
  /**
   * Each counter label starts as ten zeros and is later set to the text of the matching SNMP
   * column by updateStat.
   */
  Label         etherCRCErrors;
  Label         etherAlignErrors;
  Label         etherResourceErrors;
  Label         etherOverrunErrors;
  Label         etherInPackets;
  Label         etherOutPackets;
  Label         etherBadTransmits;
  Label         etherOversizeFrames;
  Label         etherSpurRUReadys;
  Label         etherSpurCUActives;
  Label         etherSpurUnknowns;
  Label         etherBcastDrops;
  Label         etherReceiverRestarts;
  Label         etherReinterrupts;
  Label         etherBufferReroutes;
  Label         etherBufferDrops;
  Label         etherCollisions;
  Label         etherDefers;
  Label         etherDMAUnderruns;
  Label         etherMaxCollisions;
  Label         etherNoCarriers;
  Label         etherNoCTSs;
  Label         etherNoSQEs;

  /**
   * Data set name shared by registerDataSet, addObserver, removeObserver and the refresh-interval
   * calls, so all of them address the same collection.
   */
  String	       name;
  /**
   * Entries requested on each refresh; update looks the result table up with de[0].
   */
  DataSetEntry[]       de;
  /**
   * Period passed to addObserver in startCollecting; setRefreshInterval does not change this
   * field.
   */
  int refreshInterval;

  ResourceBundle       bundle;

  public EtherDash(DashboardContainer dc, Device[] devices)
  {
    super(dc, "Ethernet Interface");
    // Only the first device is watched; an empty array throws ArrayIndexOutOfBoundsException here.
    device = devices[0];
    // Get resources
    bundle = ResourceBundle.getBundle("com.pelberel.nm.rasmon.ether.EtherBundle");

    // The bundle is assigned first so any getString calls made while the dashboard is built can
    // find it.
    buildDashboard();
  }

  public void buildDataSets()
  {

    name = "Ethernet";
    de   = new DataSetEntry[1];
    de[0] = new DataSetEntry("EthernetTable");
    
    refreshInterval = 30000;
  }

  /**
   * Falls back to the key itself when the bundle is null or lacks the entry, so a missing
   * IDS_Collisions shows the text IDS_Collisions instead of failing.
   */
  protected String getString(String name)
  {
    String retval = name;
    if (bundle != null)
    {
      try { retval = bundle.getString(name); } catch (MissingResourceException mre) { }
    }
    return (retval);

  }

  public void buildDisplay()
    {
     super.buildDisplay();

    // Ten digits give each value label a preferred width that fits a ten-digit count before the
    // first update arrives.
    String zeros = new String("0000000000");

     display = new RealContainer();
     GridBagLayout dgbl = new GridBagLayout();
     GridBagConstraints gbc = new GridBagConstraints();

     display.setLayout(dgbl);

     // Traffic
     trafficDisplay = new RealContainer();
     GridBagLayout tgbl = new GridBagLayout();
     trafficDisplay.setLayout(tgbl);


     etherInPackets = new Label(zeros);
     // Received uses stat column 1 and transmitted uses column 2, so both traffic counters sit
     // side by side on one row.
     addLastStat(getString("IDS_PacketsReceived"),
			etherInPackets,
			trafficDisplay,
			1);

     etherOutPackets = new Label(zeros);
     addLastStat(getString("IDS_PacketsTransmitted"),
			etherOutPackets,
			trafficDisplay,
			2);


    // Now set the traffic display in the top row


    gbc.anchor    = GridBagConstraints.NORTHWEST;
    // The Traffic box spans both outer columns, takes all extra width and stretches horizontally;
    // these constraints are reused for the Errors box.
    gbc.gridy     = 0;
    gbc.gridx     = 0;
    gbc.weightx   = 1.0;
    gbc.weighty   = 0.0;
    gbc.gridwidth = 2;
    gbc.fill      = GridBagConstraints.HORIZONTAL;

    gjt.Box box = new gjt.Box( trafficDisplay, getString("IDS_Traffic"), Orientation.LEFT);
    dgbl.setConstraints( box, gbc);
    display.add(box);

     // Errors
     errorsDisplay = new RealContainer();
     GridBagLayout egbl = new GridBagLayout();
     errorsDisplay.setLayout(egbl);

     // Stat column 1 of the Errors box runs from Collisions to Dropped Broadcasts and column 2
     // from Receiver Restarts to CRC Errors; each column ends with addLastStat.
     etherCollisions  = new Label(zeros);
     addStat(getString("IDS_Collisions"),
             etherCollisions,
             errorsDisplay,
             1);

     etherDefers  = new Label(zeros);
     addStat(getString("IDS_Deferrals"),
             etherDefers,
             errorsDisplay,
             1);

     etherAlignErrors  = new Label(zeros);
     addStat(getString("IDS_AlignmentErrors"),
             etherAlignErrors,
             errorsDisplay,
             1);
    
     etherResourceErrors  = new Label(zeros);
     addStat(getString("IDS_LackOfResourceErrors"),
             etherResourceErrors,
             errorsDisplay,
             1);

     etherOverrunErrors  = new Label(zeros);
     addStat(getString("IDS_OverrunErrors"),
             etherOverrunErrors,
             errorsDisplay,
             1);

     etherBadTransmits  = new Label(zeros);
     addStat(getString("IDS_TransmitErrors"),
             etherBadTransmits,
             errorsDisplay,
             1);
          
     etherOversizeFrames  = new Label(zeros);
     addStat(getString("IDS_OversizeFrameErrors"),
             etherOversizeFrames,
             errorsDisplay,
             1);

     etherSpurRUReadys  = new Label(zeros);
     addStat(getString("IDS_SpuriousRUReadyInterrupts"),
             etherSpurRUReadys,
             errorsDisplay,
             1);

     etherSpurCUActives  = new Label(zeros);
     addStat(getString("IDS_SpuriousCUActiveInterrupts"),
             etherSpurCUActives,
             errorsDisplay,
             1);

     etherSpurUnknowns  = new Label(zeros);
     addStat(getString("IDS_UnknownSpuriousInterrupts"),
             etherSpurUnknowns,
             errorsDisplay,
             1);

     etherBcastDrops  = new Label(zeros);
     addLastStat(getString("IDS_DroppedBroadcasts"),
             etherBcastDrops,
             errorsDisplay,
             1);

     etherReceiverRestarts  = new Label(zeros);
     addStat(getString("IDS_ReceiverRestarts"),
             etherReceiverRestarts,
             errorsDisplay,
             2);

     etherReinterrupts  = new Label(zeros);
     addStat(getString("IDS_Reinterrupts"),
             etherReinterrupts,
             errorsDisplay,
             2);

     etherBufferReroutes  = new Label(zeros);
     addStat(getString("IDS_BufferReroutes"),
             etherBufferReroutes,
             errorsDisplay,
             2);
    
     etherBufferDrops  = new Label(zeros);
     addStat(getString("IDS_BufferDrops"),
             etherBufferDrops,
             errorsDisplay,
             2);

     etherDMAUnderruns  = new Label(zeros);
     addStat(getString("IDS_DMAUnderruns"),
             etherDMAUnderruns,
             errorsDisplay,
             2);

     etherMaxCollisions  = new Label(zeros);
     addStat(getString("IDS_MaxCollisionErrors"),
             etherMaxCollisions,
             errorsDisplay,
             2);
                                                 
     etherNoCarriers  = new Label(zeros);
     addStat(getString("IDS_NoCarrierErrors"),
             etherNoCarriers,
             errorsDisplay,
             2);


     etherNoCTSs  = new Label(zeros);
     addStat(getString("IDS_NoCTSErrors"),
             etherNoCTSs,
             errorsDisplay,
             2);

     etherNoSQEs  = new Label(zeros);
     addStat(getString("IDS_NoSQEErrors"),
             etherNoSQEs,
             errorsDisplay,
             2);

     etherCRCErrors  = new Label(zeros);
     addLastStat(getString("IDS_CRCErrors"),
             etherCRCErrors,
             errorsDisplay,
             2);


     // Now set the errors display in the 2nd row

     gbc.gridx = 0;
     // Only the row changes, so the Errors box keeps the two-column span, fill and anchor set for
     // the Traffic box.
     gbc.gridy = 1;
     box = new gjt.Box(errorsDisplay, getString("IDS_Errors"), Orientation.LEFT);
     dgbl.setConstraints(box, gbc);
     display.add(box);

    normalLayout(display);
    _bp.remove( _pTitle);

    Container 
      parentContainer = (Container)_bp;
    // The 5-pixel margin around display is applied only when the parent uses GridBagLayout;
    // getConstraints returns a copy, so the change has to be written back with setConstraints.
    if (parentContainer.getLayout() instanceof GridBagLayout)
    {
      GridBagLayout pgbl = 
        (GridBagLayout)parentContainer.getLayout();
      GridBagConstraints cgbc =
        pgbl.getConstraints(display);
      if (cgbc != null)
      {
        cgbc.insets = new Insets(5, 5, 5, 5);
        pgbl.setConstraints(display, cgbc);
      }
    }
  }

  /**
   * Places a caption and its value on the next free row of a stat column: column n uses grid
   * columns 2(n-1) and 2(n-1)+1, so column 2 puts the caption at gridx 2 and the value at gridx 3.
   * Columns below 1 are treated as 1.
   */
  private void addStat(String  name,
                         Label     variable,
                         Container container,
                         int       column)
    {
      if (column <1) column = 1;
      GridBagLayout egbl = (GridBagLayout) container.getLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      Label       label = new Label(name);
     gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = (column-1) * 2;
      // RELATIVE puts each cell below the last one already in its own grid column, so caption and
      // value columns grow in step and the second stat column starts again at the top.
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.weighty = 0.0;
      gbc.weightx = 0.0;
      gbc.insets = new Insets(0, 2, 0, 0);
      egbl.setConstraints(label, gbc);
      container.add(label);
      
      Assert.notNull(variable);
      // Only the value cell takes extra width, keeping captions at their natural size.
      gbc.weightx = 1.0;
      gbc.gridx++;
      egbl.setConstraints(variable, gbc);
      container.add(variable);
      
    }

    /**
     * Same placement as addStat, but weighty 1.0 on both cells makes the last row of a column
     * absorb spare height, so the rows above stay packed at the top.
     */
    private void 
    addLastStat(
            String    name,
            Label     variable,
            Container container,
            int       column)
    {
      GridBagLayout egbl = 
        (GridBagLayout)container.getLayout();
      GridBagConstraints gbc = new GridBagConstraints();

      Label label = new Label(name);
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.gridx = (column-1) * 2;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.weightx = 0.0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(0, 2, 0, 0);
      egbl.setConstraints(label, gbc);
      container.add(label);

      Assert.notNull(variable);
      gbc.weighty = 1.0;
      gbc.weightx = 1.0;
      gbc.gridx++;
      egbl.setConstraints(variable, gbc);
      container.add(variable);
    }

    /**
     * Reads only the first row; an empty table or a null first entry leaves every label as it was.
     * Each counter is looked up by its column name, and the parent is validated at the end so
     * labels invalidated by updateStat are laid out again.
     */
    public void updateDisplay(SNMPTable st)
    {
      if (st.isEmpty()) return;
      SNMPEntry  se = (SNMPEntry)st.elementAt(0);
      if (se == null) return;
      updateStat("etherInPackets", etherInPackets, se);
      updateStat("etherOutPackets", etherOutPackets, se);
      updateStat("etherCollisions", etherCollisions, se);
      updateStat("etherDefers", etherDefers, se);
      updateStat("etherAlignErrors", etherAlignErrors, se);
      updateStat("etherResourceErrors", etherResourceErrors, se);
      updateStat("etherOverrunErrors", etherOverrunErrors, se);
      updateStat("etherBadTransmits", etherBadTransmits, se);
      updateStat("etherOversizeFrames", etherOversizeFrames, se);
      updateStat("etherSpurRUReadys", etherSpurRUReadys, se);
      updateStat("etherSpurCUActives", etherSpurCUActives, se);
      updateStat("etherSpurUnknowns", etherSpurUnknowns, se);
      updateStat("etherBcastDrops", etherBcastDrops, se);
      updateStat("etherReceiverRestarts", etherReceiverRestarts, se);
      updateStat("etherReinterrupts", etherReinterrupts, se);
      updateStat("etherBufferReroutes", etherBufferReroutes, se);
      updateStat("etherBufferDrops", etherBufferDrops, se);
      updateStat("etherDefers", etherDefers, se);
      updateStat("etherDMAUnderruns", etherDMAUnderruns, se);
      updateStat("etherMaxCollisions", etherMaxCollisions, se);
      updateStat("etherNoCarriers", etherNoCarriers, se);
      updateStat("etherNoCTSs", etherNoCTSs, se);
      updateStat("etherNoSQEs", etherNoSQEs, se);
      updateStat("etherCRCErrors", etherCRCErrors, se);
      getParent().validate();
    }
    
    /**
     * Converts the column value with String.valueOf and touches the label only when the text
     * differs, returning whether it changed; invalidate marks it for the validate in
     * updateDisplay.
     */
    private boolean updateStat(String name, Label variable, SNMPEntry  se)
    {
      String newValue = new String();
      newValue = String.valueOf( se.get(name) );
      if (!variable.getText().equals( newValue))
	{
	  variable.setText(newValue);
	  variable.invalidate();
	  return (true);
	}
       return (false);
    }

  public void update(GenericObservable gb,
		     Object arg)
  {
    DataSet dataSet = (DataSet)gb;
    Assert.notNull(dataSet);

    // Results whose device is not this dash's device object are ignored.
    if( dataSet.getDevice() != device)
      return;

    Hashtable h = dataSet.getDataSet();
    Assert.notNull(h);

    // Looked up with the same de[0] instance that startCollecting registered.
    SNMPTable etherTable = (SNMPTable)h.get(de[0]);
    Assert.notNull(etherTable);

    try
    {
        // Builds the status text as the IDS_LastRefreshTime string followed by the current time in
        // medium style, such as 3:05:09 PM in a US locale; any exception here skips only the
        // status text, not the counter refresh.
        DateFormat format = 
            DateFormat.getTimeInstance(DateFormat.MEDIUM);
        format.setTimeZone( TimeZone.getDefault() );
        String time = 
            new StringBuffer( ResUtil.get( "IDS_LastRefreshTime") ).
                    append(format.format(new Date())).
                        	toString();
        parent.getStatusBar().update("time", time);
    }
    catch (Exception ignore)
    {
        // The refresh time display is optional; failures are ignored.
    }
    // The table is disposed only after updateDisplay has read it.
    updateDisplay(etherTable);
    updateDeviceConnectivity(dataSet);

    // Clean up
    etherTable.dispose();
    etherTable = null;
  }

    public void startCollecting(Collector pa)
    {
      if (pa.getDevice()!= device) return;

      Vector vData   = new Vector();

      // At least one entry must exist; the loop copies every entry into the vector handed to the
      // collector.
      Assert.isTrue(de.length > 0);

      for(int i = 0; i < de.length; i++)
      {
          vData.addElement(de[i]);
      }
      
      // The data set is registered before the observer is added, so the name already refers to the
      // entries when observation starts.
      pa.registerDataSet(vData, name);

      pa.addObserver(name,
	 this,
	 refreshInterval);
    }


    public void stopCollecting(Collector pa)
    {
      if (pa.getDevice()!= device) return;
      
      // Only the subscription is removed; the registered data set stays with the collector.
      pa.removeObserver(name, this);
    }

  /**
   * Sets the refresh time associated with this
   * dashboard.
   * @param pa the collector
   * @param refreshInterval the new refresh interval
   */
  public void
  setRefreshInterval(Collector pa,
		     long refreshInterval )
  {
    // Changes the interval on the collector only; the refreshInterval field keeps 30000, and a
    // later startCollecting passes that value again.
    pa.setRefreshInterval( name, refreshInterval);
  }


  /**
   * Returns the current refresh interval for this dash
   * @return long refresh interval
   */	
  public long
  getRefreshInterval( Collector pa )
  {
    // Read from the collector, so after setRefreshInterval it can differ from the refreshInterval
    // field.
    long retval = 
      pa.getRefreshInterval( name );

    return (retval);
  }

  public void dispose()
  {
      Trace.debug(this, "dispose()");

      // Superclass cleanup runs before the fields are cleared; afterwards update, startCollecting
      // and stopCollecting must not be called, since they dereference device, de or the labels.
      super.dispose();

      display = null;
      trafficDisplay = null;
      errorsDisplay = null;
      device = null;
      etherCRCErrors = null;
      etherAlignErrors = null;
      etherResourceErrors = null;
      etherOverrunErrors = null;
      etherInPackets = null;
      etherOutPackets = null;
      etherBadTransmits = null;
      etherOversizeFrames = null;
      etherSpurRUReadys = null;
      etherSpurCUActives = null;
      etherSpurUnknowns = null;
      etherBcastDrops = null;
      etherReceiverRestarts = null;
      etherReinterrupts = null;
      etherBufferReroutes = null;
      etherBufferDrops = null;
      etherCollisions = null;
      etherDefers = null;
      etherDMAUnderruns = null;
      etherMaxCollisions = null;
      etherNoCarriers = null;
      etherNoCTSs = null;
      etherNoSQEs = null;
      name = null;
      de = null;
  }
}
