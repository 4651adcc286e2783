package com.pelberel.nm.core;

import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.device.Device;

/**
 * What one collection of a registered data set brought: for each
 * DataSetEntry the object read (a copy the observer may dispose), the
 * device, the data set's name and whether every object was read.
 */
public class DataSet extends GenericObservable
{
    protected String id;
    protected Device device;
    protected Vector entries;
    protected Hashtable data = new Hashtable();
    protected boolean status;
    protected long time;

    public DataSet(String id, Device device, Vector entries)
    {
        this.id = id;
        this.device = device;
        this.entries = entries;
    }

    /** @return the name the data set was registered under */
    public String getID()
    {
        return id;
    }

    public Device getDevice()
    {
        return device;
    }

    /** @return the DataSetEntries of this data set */
    public Vector getEntries()
    {
        return entries;
    }

    /** @return DataSetEntry -> the object read for it */
    public Hashtable getDataSet()
    {
        return data;
    }

    /** @return true when every object of the data set was read */
    public boolean getStatus()
    {
        return status;
    }

    public void setStatus(boolean status)
    {
        this.status = status;
    }

    /** @return when the collection ended, ms */
    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }
}
