/*
 * Shows total and free DRAM and flash memory for a device in a grid of labels and values,
 * refreshed by a collector. buildDataSets defines two entries under the name "Memory",
 * startCollecting registers them and subscribes this dashboard, and update writes the four values
 * into value cells found by the keys assigned in buildDisplay. A missing entry or a bad status
 * skips the whole refresh.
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
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.clientstats.FlashEntry;
import shiva.nm.clientstats.MemoryEntry;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConLong;

/**
 * This helper class is responsible for displaying memory information -- the
 * total and free amounts of DRAM and flash memory on the device.
 */
public class DevMemoryDash extends SimpleDashboard implements GridBagShortcuts
{
    // Data objects.
    DataSetEntry _deFlash;
    DataSetEntry _deMemory;

    // Data for refreshing data.
    String _name;
    int _refreshInterval;

    GridPanel _grid;

    private static final boolean DEBUG = false;

    public DevMemoryDash(DashboardContainer parent)
    {
        super(parent, ResUtil.get("IDS_MemoryInformation"));
	buildDashboard();
    }

    public void buildDisplay()
    {
        // Create a grid to hold the information.
        _grid = new GridPanel(4, 2);
        _grid.setBackground(Color.white);
        _grid.setCell(0, 0, ResUtil.get("IDS_TotalDRAM"));
        _grid.setCell(0, 1, ResUtil.get("IDS_FreeDRAM"));
        _grid.setCell(0, 2, ResUtil.get("IDS_TotalFlash"));
        _grid.setCell(0, 3, ResUtil.get("IDS_FreeFlash"));

        // Value cells start out empty and carry a key string, and update locates them with
        // setCellText by these same keys, so the two sets of strings must match exactly.
        _grid.setCell(1, 0, "", "Total DRAM");
        _grid.setCell(1, 1, "", "Free DRAM");
        _grid.setCell(1, 2, "", "Total flash memory");
        _grid.setCell(1, 3, "", "Free flash memory");

        super.buildDisplay();
        ((Component)getBorderPanel()).setBackground(Color.white);
        // The inherited _bp and _pTitle are laid out after super.buildDisplay(), with the title in
        // a single row on top and the grid taking all extra space below it.
        _bp.setLayout(new GridBagLayout());
        DialogUtil.constrain(_bp, _pTitle, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);
        DialogUtil.constrain(_bp, _grid, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 5, 5, 5);

        setLayout(new BorderLayout());
        add("Center", _bp);
    }

    public void buildDataSets()
    {
	_name = "Memory";
        _deFlash = new DataSetEntry("FlashEntry");
        _deMemory = new DataSetEntry("MemoryEntry");
        // At 300000, compared with the address dashboard's 10000, memory is polled thirty times
        // less often.
        _refreshInterval = 300000;
    }

    public void startCollecting(Collector collector)
    {
        Vector vData = new Vector();

	vData.addElement(_deMemory);
	vData.addElement(_deFlash);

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

        // Update connectivity LED.
        updateDeviceConnectivity(ds);

        MemoryEntry memoryEntry = (MemoryEntry)hash.get(_deMemory);
        FlashEntry flashEntry = (FlashEntry)hash.get(_deFlash);

        // Verify that each object exists.
        if (memoryEntry == null)
        {
            // Each early return also skips super.update(), so the grid keeps its previous values,
            // or its empty value cells before the first good update.
            return;
        }
        if (flashEntry == null)
        {
            return;
        }

        // Verify that the data is good.
        if (!memoryEntry.getStatus())
        {
            return;
        }
        if (!flashEntry.getStatus())
        {
            return;
        }
          
        // Values are written as the raw ConLong strings, with no unit or formatting added here.
        _grid.setCellText("Total DRAM",
            ((ConLong)memoryEntry.get("memoryTotal")).toString());
        _grid.setCellText("Free DRAM",
            ((ConLong)memoryEntry.get("memoryFree")).toString());
        _grid.setCellText("Total flash memory",
            ((ConLong)flashEntry.get("flashTotal")).toString());
        _grid.setCellText("Free flash memory",
            ((ConLong)flashEntry.get("flashAvailable")).toString());
        _grid.repaint();

        super.update();
    }

    /* setRefreshInterval()
     *
     * Set how often we want to be notified of updates.
     */
    public void setRefreshInterval(Collector c, long refreshInterval)
    {
        // The interval is kept by the collector under _name; _refreshInterval is used only for the
        // first addObserver call.
        c.setRefreshInterval(_name, refreshInterval);
    }

    /* getRefreshInterval()
     *
     * Get how often we want to be notified of updates.
     */
    public long getRefreshInterval(Collector c)
    {
        return c.getRefreshInterval(_name);
    }
}
