/*
 * Shows a device's clock-related facts in a two-column grid of labels and values: the current date
 * and time, the GMT offset, the last restart and time since it, and the last configuration and
 * user-list change times. Two data sets are registered with a Collector and this dashboard
 * observes both: a fast one holding the times and MIB-II system entries, and a slow one holding
 * the config and users entries. Each update call branches on the data set's ID, converts device
 * seconds to milliseconds, shifts them by the stored GMT offset and formats them with a GMT
 * formatter. The offset field is shared state: it is refreshed from the times entry whenever that
 * entry is present and valid, and reused for every date written afterward.
 */
package com.pelberel.nm.rasmon.device;

import com.pelberel.nm.core.Collector;
import com.pelberel.nm.core.DataSet;
import com.pelberel.nm.core.DataSetEntry;
import com.pelberel.nm.core.GenericObservable;
import com.pelberel.nm.rasmon.dashboard.DashboardContainer;
import com.pelberel.nm.rasmon.dashboard.SimpleDashboard;
import com.pelberel.tools.GridBagShortcuts;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import shiva.nm.clientstats.ConfigEntry;
import shiva.nm.clientstats.MIB2SystemEntry;
import shiva.nm.clientstats.TimesEntry;
import shiva.nm.clientstats.UsersEntry;
import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.dialogs.controls.GridPanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConTime;
import shiva.nm.utilities.Trace;

public class DevTimeDash extends SimpleDashboard implements GridBagShortcuts
{
    /**
     * Fast-group entries, indexed by TIMES_ENTRY and MIB2_SYSTEM_ENTRY; these same objects are the
     * keys looked up in each DataSet's hashtable.
     */
    DataSetEntry[] _deFast;
    /**
     * Slow-group entries, indexed by CONFIG_ENTRY and USERS_ENTRY, and likewise used as hashtable
     * keys.
     */
    DataSetEntry[] _deSlow;
    Vector _vFast, _vSlow;
    String _nameFast, _nameSlow;
    int _refreshFast, _refreshSlow;
    GridPanel _grid;
    DateFormat _dfDateAndTime;
    /**
     * Array indices set in buildDataSets; TIMES_ENTRY and CONFIG_ENTRY are both 0 and the other
     * two both 1, because each pair indexes a different array.
     */
    int TIMES_ENTRY;
    int CONFIG_ENTRY;
    int MIB2_SYSTEM_ENTRY;
    int USERS_ENTRY;
    /**
     * Device offset from GMT in milliseconds; it stays 0 until a valid times entry arrives and
     * otherwise keeps its last value.
     */
    long gmtOffset;
    public static final boolean DEBUG = false;

    public DevTimeDash(DashboardContainer parent)
    {
        super(parent, StringTable.get("IDS_TimesInformation"));
        buildDashboard();
    }

    public void buildDisplay()
    {
        // Date and time stuff:
        _dfDateAndTime = DateFormat.getDateTimeInstance(
            DateFormat.LONG, DateFormat.MEDIUM);
        // Formatting in GMT makes the offset added in setGridDate the only shift applied, so the
        // text shows the device's local time rather than the viewer's.
        _dfDateAndTime.setTimeZone(TimeZone.getTimeZone("GMT"));

        // Build the GridPanel
        _grid = new GridPanel(6, 2);
        _grid.setBackground(Color.white);
        // Column 0 holds the labels and column 1 the values, one row per fact; row 1 has a blank
        // label because it carries the time since restart beneath the last restart row.
        _grid.setCell(0, 0, StringTable.get("IDS_LastRestart"));
        _grid.setCell(0, 1, "");
        _grid.setCell(0, 2, StringTable.get("IDS_DateAndTime"));
        _grid.setCell(0, 3, StringTable.get("IDS_GMTOffsetVariable"));
        _grid.setCell(0, 4, StringTable.get("IDS_LastConfigChange"));
        _grid.setCell(0, 5, StringTable.get("IDS_LastUserlistChange"));
        // Value cells get aliases so update code can address them through setCellText; the Restart
        // cell shows a waiting message until the first fast update fills it.
        _grid.setCell(1, 0, StringTable.get("IDS_WaitingForResponseFromDevice"), "Restart");
        _grid.setCell(1, 1, "", "TimeSinceRestart");
        _grid.setCell(1, 2, "", "DateAndTime");
        _grid.setCell(1, 3, "", "GMTOffset");
        _grid.setCell(1, 4, "", "LastConfigChange");
        _grid.setCell(1, 5, "", "LastUserlistChange");

        super.buildDisplay();

        getBorderPanel().setBackground(Color.white);
        normalLayout(_grid);
    }

    public void buildDataSets()
    {
        // name the data sets
        _nameFast = "DeviceTimesFastUpdate";
        _nameSlow = "DeviceTimesSlowUpdate";

        // Assign numbers to the various entries.
        TIMES_ENTRY = 0;
        MIB2_SYSTEM_ENTRY = 1;
        CONFIG_ENTRY = 0;
        USERS_ENTRY = 1;

        _deFast = new DataSetEntry[2];
        _deSlow = new DataSetEntry[2];
        _deFast[TIMES_ENTRY] = new DataSetEntry("TimesEntry");
        _deFast[MIB2_SYSTEM_ENTRY] = new DataSetEntry("MIB2SystemEntry");
        _deSlow[CONFIG_ENTRY] = new DataSetEntry("ConfigEntry");
        _deSlow[USERS_ENTRY] = new DataSetEntry("UsersEntry");

        // Collect the entries for each data set
        _vFast = new Vector();
        _vSlow = new Vector();

        for(int i=0; i<_deFast.length; i++)
            _vFast.addElement(_deFast[i]);
        for(int i=0; i<_deSlow.length; i++)
            _vSlow.addElement(_deSlow[i]);

        // Refresh periods in milliseconds: 10 s for clock and uptime, 30 s for modification times.
        _refreshFast = 10000;
        _refreshSlow = 30000;
    }

    public void startCollecting(Collector collector)
    {
        // Each vector is registered under its name before this dashboard observes that name, and
        // both groups are set up, so update receives two kinds of DataSet.
        collector.registerDataSet(_vFast, _nameFast);
        collector.addObserver(_nameFast, this, _refreshFast);
        collector.registerDataSet(_vSlow, _nameSlow);
        collector.addObserver(_nameSlow, this, _refreshSlow);
    }

    public void stopCollecting(Collector collector)
    {
        collector.removeObserver(_nameFast, this);
        collector.removeObserver(_nameSlow, this);
    }

    public void update(GenericObservable o, Object arg)
    {
        DataSet ds = (DataSet)o;
        Hashtable hash = ds.getDataSet();

        // check device connectivity
        updateDeviceConnectivity(ds);

        String id = ds.getID();

        // Set the GMT Offset, if applicable
        TimesEntry timesEntry;
        // Runs for both groups; when the entry is absent from this data set or its status is
        // false, setGMTOffset leaves the previous offset in place.
        timesEntry = (TimesEntry)hash.get(_deFast[TIMES_ENTRY]);
        setGMTOffset(timesEntry);

        // Any ID other than the fast group's name is handled as the slow group.
        if (id.compareTo(_nameFast) == 0) // Fast update group
        {
            MIB2SystemEntry mib2SystemEntry;
            mib2SystemEntry =
                (MIB2SystemEntry)hash.get(_deFast[MIB2_SYSTEM_ENTRY]);

            // ensure DeviceTime is valid before attempting to set up fields
            long deviceTime = -1;

            // deviceTime stays -1 unless the times entry is valid, and setUpTimeFields then shows
            // the no-known-time text for the restart.
            if (timesEntry != null && ((StatsObject)timesEntry).getStatus())
            {
                deviceTime = getDeviceTime(timesEntry);
                // Set the Date/Time grid cell
                setGridDate("DateAndTime", deviceTime, getGMTOffset());
                // The offset is shown in whole hours, truncated toward zero by integer division:
                // 19800000 ms / 3600000 gives 5.
                String strOffset = StringTable.get("IDS_GMTOffset",
                                                String.valueOf(getGMTOffset()/3600000));
                _grid.setCellText("GMTOffset", strOffset);
            }

            if (mib2SystemEntry != null && ((StatsObject)mib2SystemEntry).getStatus())
            {
                setUpTimeFields(mib2SystemEntry, deviceTime);
            }
        }
        else // Slow update group
        {
            // Update modification times
            UsersEntry usersEntry;
            usersEntry = (UsersEntry)hash.get(_deSlow[USERS_ENTRY]);
            ConfigEntry configEntry;
            configEntry = (ConfigEntry)hash.get(_deSlow[CONFIG_ENTRY]);

            if (configEntry != null && ((StatsObject)configEntry).getStatus())
            {
                // confModificationTime is parsed from its string form as seconds and scaled to
                // milliseconds; a non-numeric string throws NumberFormatException out of update,
                // and a value of 0 shows the no-known-time text.
                long dateLong = (new Long(((ConTime)((ClientObject)configEntry).get("confModificationTime")).toString())).longValue();
                dateLong *= 1000L;
                if (dateLong > 0)
                    setGridDate("LastConfigChange", dateLong, getGMTOffset());
                else
                    _grid.setCellText("LastConfigChange",
                                StringTable.get("IDS_NoKnownTime"));
            }

            if (usersEntry != null && ((StatsObject)usersEntry).getStatus())
            {
                // Same seconds-to-milliseconds conversion and zero handling as the config change
                // time above.
                long dateLong = (new Long(((ConTime)((ClientObject)usersEntry).get("userListModificationTime")).toString())).longValue();
                dateLong *= 1000L;
                if (dateLong > 0)
                    setGridDate("LastUserlistChange", dateLong, getGMTOffset());
                else
                    _grid.setCellText("LastUserlistChange",
                                StringTable.get("IDS_NoKnownTime"));
            }
        } // end else
        // Repaint once after all cells are set, then let the superclass finish its update
        // handling.
        _grid.repaint();
        super.update();
    } // end of update()

    /**
     * Stores timeZone, read in seconds, as milliseconds, so -18000 becomes -18000000; a missing or
     * invalid entry returns without touching gmtOffset.
     */
    private void setGMTOffset(TimesEntry timesEntry)
    {
        if(timesEntry != null && ((StatsObject)timesEntry).getStatus())
        {
            long offset = ((ConInt)((ClientObject)timesEntry).get("timeZone")).getValue();
            gmtOffset =  (offset * 1000);
        }
        else
            return;
    } // end of updating GMTOffset

    private long getGMTOffset()
    {
        return gmtOffset;
    }

    /**
     * Adds the offset to an epoch millisecond value before formatting in GMT: 3600000 with offset
     * 7200000 formats as 03:00 on the first day of 1970.
     */
    public void setGridDate(String gridAlias, long longDate, long gmtOffset)
    {
        Date d = new Date(longDate + gmtOffset);
        _grid.setCellText(gridAlias, _dfDateAndTime.format(d));
    } // end of setGridDate()

    /**
     * Converts timeOfDay from seconds to milliseconds; zero or negative results become the -1
     * sentinel that callers test with > 0.
     */
    public long getDeviceTime(TimesEntry timesEntry)
    {
        ConTime timeOfDay = 
            (ConTime)((ClientObject)timesEntry).get("timeOfDay");
        long tod = (new Long(((ConString)timeOfDay).toString())).longValue();
        tod *= 1000;
        
        if (tod <= 0)
            return -1;
        else
            return tod;
    } // end of getDeviceTime()

    /**
     * Derives the restart instant by subtracting the uptime, as converted by
     * MIB2SystemEntry.convertTimeToLong, from the device time, and fills the elapsed-time text
     * from elements 3, 2 and 1 of the parsed uptime array, in that order.
     */
    public void setUpTimeFields(MIB2SystemEntry mib2SystemEntry, long deviceTime)
    {
        // get sysUpTime and store fields in proper locations.
        String upTime =
            ((ConString)((ClientObject)mib2SystemEntry).get("sysUpTime")).getValue();
        int[] values = MIB2SystemEntry.convertTimeToArray(upTime);

        if (deviceTime > 0)
        {
            long lastRestartTime =
                    deviceTime - MIB2SystemEntry.convertTimeToLong(upTime);
            setGridDate("Restart", lastRestartTime, getGMTOffset());
        }
        else
            _grid.setCellText("Restart",
                    StringTable.get("IDS_NoKnownTime"));

        _grid.setCellText("TimeSinceRestart",
                        StringTable.get("IDS_TimeSinceRestart",
                                        String.valueOf(values[3]),
                                        String.valueOf(values[2]),
                                        String.valueOf(values[1])));
    } // end of setting up UpTime fields

    public void setRefreshInterval(Collector c, long refreshInterval)
    {
        // Only the fast update group's interval is changed
        c.setRefreshInterval(_nameFast, refreshInterval);
    }

    /**
     * Reports the fast group's interval, matching the only interval setRefreshInterval changes;
     * the slow group keeps 30000 ms.
     */
    public long getRefreshInterval(Collector c)
    {
        return c.getRefreshInterval(_nameFast);
    }

    /**
     * Clears references after the superclass disposes; update and buildDisplay dereference these
     * fields, so the dashboard cannot be updated afterward.
     */
    public void dispose()
    {
        Trace.debug(this,"dispose()");
        super.dispose();
        _deFast = null;
        _deSlow = null;
        _vFast = null;
        _vSlow = null;
        _nameFast = null;
        _nameSlow = null;
        _grid = null;
        _dfDateAndTime = null;
    }
}
