package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.SystemVersion;
import shiva.nm.utilities.Trace;

/**
 * Version dashboard: shows a hardware label and an image/bootstrap grid, polled every five
 * minutes.
 */
public class BRIDevVersionDash extends SimpleDashboard implements GridBagShortcuts 
{

    //
    // instance/member fields
    //
    DataSetEntry _deVersion;
    String _name;
    int _refreshInterval; 
    GridPanel _grid;
    Label _lHardware;

  /**
   * DEBUG flag (if set to true, this enables verbose debugging output).
   */
    private static final boolean DEBUG = false;

    /**
     * Constructor.
     */
    public BRIDevVersionDash(com.pelberel.nm.rasmon.dashboard.DashboardContainer parent)
    {
	super(parent, ResUtil.get("IDS_VersionInformation"));
	buildDashboard();
    }

    /**
     * Displays the dashboard. Pre: buildDataSets has been called
     * post: dashboard is shown graphically, with empty data fields.
     */
  public void buildDisplay()
  {
    _lHardware = new Label(ResUtil.get("IDS_WaitingForResponseFromDevice"));
    // Only rows 0 and 1 of this 4x2 grid are filled. Row 0 holds the headings and row 1 the
    // values.
    _grid = new GridPanel(4,2);
    // give it a nice look
    _grid.setBackground(Color.white);
    _grid.setCell(0,0, ResUtil.get("IDS_Image"));
    _grid.setCell(0,1, ResUtil.get("IDS_Bootstrap"));
    // The keys "Image" and "Bootstrap" must match the ones update passes to setCellText.
    _grid.setCell(1,0, "", "Image");
    _grid.setCell(1,1, "", "Bootstrap");

    // The layout below uses _bp and _pTitle, so it comes after the superclass display is built.
    super.buildDisplay();

    // super's displayed now, but it's blank: fill it
    getBorderPanel().setBackground(Color.white);
    // now that DisplayPanel is big enough, let's fill it with our
    // fun information
    _bp.setLayout(new GridBagLayout());
    DialogUtil.constrain(_bp, _pTitle, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			 GridBagConstraints.WEST, 1, 0, 0, 0, 0, 0);
    DialogUtil.constrain(_bp, _lHardware, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			 GridBagConstraints.WEST, 1, 0, 0,5,0,5);
    DialogUtil.constrain(_bp, _grid, 0, 2, 1, 1, GridBagConstraints.BOTH,
			 GridBagConstraints.CENTER, 1, 1, 0, 5, 5, 5);

    // The grid-bag panel _bp fills the whole dashboard.
    setLayout(new BorderLayout());
    add("Center", _bp);
  }

    /**
     * Tells the dashboard what data to collect (comes before update() method).
     * Pre-condition: dataset has not been registered
     * Post-condition: dataset has been registered w/the Collector and update
     * call back will be called with updated stats
     */
  public void buildDataSets()
  {
      // create name for the entire dataset
      _name = "DeviceSystemVersions";
      // create dataset entry for desired data
      _deVersion = new DataSetEntry("SystemVersionEntry");
      

      // set how often this dashboard should poll
      _refreshInterval = 300000; // 5 minutes
  }

  public void startCollecting(Collector collector) 
  {
      //
      //  --- Add to the DataSet:
      //

      Vector vData = new Vector();	// temporary
      // add each entry created earlier
      vData.addElement(_deVersion);	
      
      // _name is the key used again by removeObserver and by the refresh-interval methods.
      collector.registerDataSet(vData, _name);
      collector.addObserver(_name, this, _refreshInterval);
  }

  public void stopCollecting(Collector collector)
  {
      collector.removeObserver(_name, this);
  }


    /**
     * Callback method that updates the graphics with new data.
     * Pre: the dashboard has been registered with the appropriate dataset
     * and such data has been returned from the device
     * Post: the dashboard redraws itself with the new (latest) data entry
     */
  public void update(GenericObservable o, Object arg)
  {
      DataSet ds = (DataSet)o;
      Hashtable hash = ds.getDataSet();
      updateDeviceConnectivity(ds);

      SystemVersionEntry verEntry = (SystemVersionEntry)hash.get(_deVersion);

      // A missing entry, or one with bad status below, returns before super.update(). The label
      // keeps its waiting text or its last good value.
      if (verEntry == null) {
	  Trace.error(this, "!!  versionEntry is NULL! (jacking out)");
	  return;
      }

      // first, make sure data coming back is legit
      if (!verEntry.getStatus())
      {
	  return;
      }
      // The hardware label is set before the grid cells, so it can change even if reading vImage
      // fails afterward.
      setHardwareField(verEntry); // show hardware/hardware rev

      SystemVersion sysver = (SystemVersion)verEntry.get("vImage");
      _grid.setCellText("Image", sysver.toString());

      String bootStr;
      // vBoot may be absent for a device. Any exception while reading it shows "not applicable"
      // instead of aborting the update.
      try {
	  bootStr = 
	      ((SystemVersion)verEntry.get("vBoot")).toString();
      }
      catch (Exception e) {
	  bootStr = ResUtil.get("IDS_NotApplicable");
      }
      _grid.setCellText("Bootstrap", bootStr);
      _grid.repaint();

      super.update();
  }

    /**
     * By getting the "vHardware" ConStringTable from verEntry passed in,
     * verEntry.get("vHardware"), this method decodes the hardware and
     * hardware rev of the data and sets _lHardware to this string.
     */
    public void setHardwareField(SystemVersionEntry verEntry)
    {
	String hardware = 
	    ((ConStringTable)verEntry.get("vHardware")).lookup();
	// String concatenation turns a null vHardwareRev into the text "null" rather than throwing.
	hardware = hardware + " rev " + verEntry.get("vHardwareRev");
	_lHardware.setText(hardware);
    }

    /**
     * Method that allows a container to set how often this dashboard
     * will update its information.
     */
  public void setRefreshInterval(Collector c, long refreshInterval)
  {
    // Only the collector's interval changes. _refreshInterval keeps the initial five-minute
    // period.
    c.setRefreshInterval(_name, refreshInterval);
  }

    /**
     * Method that allows a container to get the interval that this
     * dashboard is currently refreshing itself at.
     */
  public long getRefreshInterval(Collector c)
  {
    return c.getRefreshInterval(_name);
  }


    /**
     * Releases the dashboard's resources and sets its objects to null.
     */
    public void dispose()
    {
	Trace.debug(this, "dispose()");
	// After this the grid, label and entry are null, so update must not run again on this
	// dashboard.
	super.dispose();
	
	_deVersion = null;
	_grid = null;
	_lHardware = null;
	_name = null;
    }

}
