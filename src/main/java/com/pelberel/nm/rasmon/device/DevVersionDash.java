/*
 * Shows a device's hardware model and revision in a label above a grid of version strings for the
 * image, VROM and bootstrap. One data set holding a single system version entry is registered with
 * a Collector and refreshed every five minutes, and each update copies that entry's version fields
 * into the label and the grid cells. An update with no entry, or with an entry whose status is
 * false, changes nothing on screen.
 */
package com.pelberel.nm.rasmon.device;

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
import java.awt.Label;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.SystemVersionEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.SystemVersion;
import shiva.nm.utilities.Trace;

/**
 *  Displays device version information
 */

public class DevVersionDash extends SimpleDashboard implements GridBagShortcuts
{
    /**
     * Both the data set's only member and the key for its entry in each update's hashtable.
     */
    DataSetEntry _deVersion;
    String _name;
    int _refreshInterval;
    GridPanel _grid;
    Label _lHardware;
    private static final boolean DEBUG = false;

    public DevVersionDash(DashboardContainer parent)
    {
        super(parent, ResUtil.get("IDS_VersionInformation")); // a.k.a. "Version Information"
        buildDashboard();
    }

    public void buildDisplay()
    {
        // Build the indicator label that might say
        // "Waiting for response from device"
        _lHardware = new Label(ResUtil.get("IDS_WaitingForResponseFromDevice"));

        // Build the GridPanel
        _grid = new GridPanel(4, 2);
        // Column 0 holds labels and column 1 the aliased value cells that update fills.
        _grid.setBackground(Color.white);
        _grid.setCell(0, 0, ResUtil.get("IDS_Image"));
        _grid.setCell(0, 1, ResUtil.get("IDS_VROM"));
        _grid.setCell(0, 2, ResUtil.get("IDS_Bootstrap"));
        _grid.setCell(1, 0, "", "Image");
        _grid.setCell(1, 1, "", "VROM");
        _grid.setCell(1, 2, "", "Bootstrap");

        // build the dashboard    
        super.buildDisplay();

        getBorderPanel().setBackground(Color.white);

        // add the title, hardware label and grid to the dashboard
        _bp.setLayout(new GridBagLayout());
        // _bp and _pTitle are not declared in this class; their layout is replaced with a grid bag
        // stacking title, hardware label and grid in rows 0 to 2, with only the grid filling in
        // both directions.
        DialogUtil.constrain(_bp, _pTitle, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);
        DialogUtil.constrain(_bp, _lHardware, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 1.0, 0.0, 0, 5, 0, 5);
        DialogUtil.constrain(_bp, _grid, 0, 2, 1, 1, GridBagConstraints.BOTH,
                GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 5, 5);
        // The border panel, once filled, becomes the sole centre component of this dashboard.
        setLayout(new BorderLayout());
        add("Center", _bp);
    }

    public void buildDataSets()
    {
        // name of the dataset:
        _name = "DeviceSystemVersions";
        
        // _refreshInterval sets the refresh rate for this data set.
        // (in milliseconds)
        _deVersion = new DataSetEntry("SystemVersionEntry");
        // 5 * 60 * 1000 = 300000 ms, that is five minutes.
        _refreshInterval = 5 * 60 * 1000;
    }

    public void startCollecting(Collector collector)
    {
        /*
         * There is only one object in this data set, the SystemVersionEntry.
         */
        Vector vData = new Vector();
        // A new vector is built on each call and registered under the fixed name before observing
        // it.
        vData.addElement(_deVersion);
        collector.registerDataSet(vData, _name);
        collector.addObserver(_name, this, _refreshInterval);
    }

    public void stopCollecting(Collector collector)
    {
        collector.removeObserver(_name, this);
    }

    public void update(GenericObservable o, Object arg)
    {
        DataSet ds = (DataSet)o;
        Hashtable hash = ds.getDataSet();

        // check device connectivity
        updateDeviceConnectivity(ds);

        // Pull the Version Entry
        SystemVersionEntry verEntry
                = (SystemVersionEntry)hash.get(_deVersion);
        // A missing entry is logged and a false status is ignored silently; both return before the
        // repaint and super.update, so earlier values stay displayed.
        if (verEntry == null)
        {
            Trace.error(this, "!!  versionEntry is NULL! (jacking out)");
            return;
        }
        if (!((StatsObject)verEntry).getStatus())
        {
            return;
        }

        setHardwareField(verEntry);
        SystemVersion sysver;
        // Only the boot version below is read inside a try block; image and PROM versions are read
        // directly.
        sysver = (SystemVersion)((ClientObject)verEntry).get("vImage");
        _grid.setCellText("Image", ((ConString)sysver).toString());
        _grid.setCellText("VROM",
                    (((SystemVersion)((ClientObject)verEntry).get("vPROM"))).toString());
        String bootStr;

        // Any exception while reading vBoot, such as a failed cast, shows the not-applicable text
        // instead.
        try
        {
            bootStr = 
                ((SystemVersion)((ClientObject)verEntry).get("vBoot")).toString();
        } catch (Exception e)
        {
            bootStr = (ResUtil.get("IDS_NotApplicable"));
        }
        _grid.setCellText("Bootstrap", bootStr);
        _grid.repaint();
        super.update();
    }

    /**
     * Joins the hardware table lookup and the revision's string form with " rev "; string
     * concatenation turns a null revision into the text "null".
     */
    public void setHardwareField(SystemVersionEntry verEntry)
    {   
        String h = ((ConStringTable)((ClientObject)verEntry).get("vHardware")).lookup();
        h += " rev " + ((ClientObject)verEntry).get("vHardwareRev");

        _lHardware.setText(h);
   }

    public void setRefreshInterval(Collector c, long refreshInterval)
    {
        c.setRefreshInterval(_name, refreshInterval);
    }

    public long getRefreshInterval(Collector c)
    {
        return c.getRefreshInterval(_name);
    }

    public void dispose()
    {
        Trace.debug(this, "dispose()");
        super.dispose();
        _deVersion = null;                    
        _grid = null;
        _lHardware = null;
        _name = null;
    }
}
