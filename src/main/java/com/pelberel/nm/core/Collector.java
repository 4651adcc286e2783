package com.pelberel.nm.core;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import shiva.nm.core.ClientObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.core.StatsList;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.Primitive;
import shiva.nm.utilities.Trace;

/**
 * Collects statistics of one device for the monitors. A monitor registers
 * a data set (a Vector of DataSetEntry) under a name, then observes it at
 * a refresh interval: the collector reads the data set's objects from the
 * device on a thread of its own, at once and then every interval, and hands
 * each observer a DataSet with its own copies of what was read. When the
 * last observer of a data set goes, its polling stops.
 * <p>
 * The device keeps its collector under "Collector".
 */
public class Collector extends ClientObject
{
    protected Device device;
    /** data set name -> Poller */
    protected Hashtable pollers = new Hashtable();

    public Collector(Device device)
    {
        this.device = device;
    }

    public Device getDevice()
    {
        return device;
    }

    /**
     * Registers (or replaces) the objects of the data set name. Observers already watching that
     * name keep watching it.
     */
    public synchronized void registerDataSet(Vector entries, String name)
    {
        Poller p = (Poller)pollers.get(name);
        if (p == null) {
            p = new Poller(name);
            pollers.put(name, p);
        }
        p.entries = entries;
    }

    /**
     * Adds an observer of the registered data set name and sets its refresh interval (ms); the
     * data set is collected at once.
     */
    public synchronized void addObserver(String name, GenericObserver o, int refreshInterval)
    {
        Poller p = (Poller)pollers.get(name);
        if (p == null) {
            Trace.warning("Collector: no data set " + name);
            return;
        }
        if (!p.observers.contains(o))
            p.observers.addElement(o);
        p.interval = refreshInterval;
        p.startOrRefresh();
    }

    /** Removes an observer; with no observer left the data set is no longer collected. */
    public synchronized void removeObserver(String name, GenericObserver o)
    {
        Poller p = (Poller)pollers.get(name);
        if (p == null)
            return;
        p.observers.removeElement(o);
        p.indicators.removeElement(o);
        if (p.observers.isEmpty()) {
            p.halt();
            pollers.remove(name);
        }
    }

    /** Progress of each collection of name is reported to pi. */
    public synchronized void addProgressIndicator(String name, ProgressIndicator pi)
    {
        Poller p = (Poller)pollers.get(name);
        if (p != null && !p.indicators.contains(pi))
            p.indicators.addElement(pi);
    }

    public void setRefreshInterval(String name, int refreshInterval)
    {
        setRefreshInterval(name, (long)refreshInterval);
    }

    /** Sets the refresh interval of name (ms); the next collection comes one interval from now. */
    public synchronized void setRefreshInterval(String name, long refreshInterval)
    {
        Poller p = (Poller)pollers.get(name);
        if (p == null)
            return;
        p.interval = refreshInterval;
        synchronized (p) {
            p.reschedule = true;
            p.notifyAll();
        }
    }

    /** @return the refresh interval of name, ms; 0 when name is not registered */
    public synchronized int getRefreshInterval(String name)
    {
        Poller p = (Poller)pollers.get(name);
        return p == null ? 0 : (int)p.interval;
    }

    /** Stops collecting every data set. */
    public synchronized boolean dispose()
    {
        for (Enumeration e = pollers.elements(); e.hasMoreElements();)
            ((Poller)e.nextElement()).halt();
        pollers.clear();
        return super.dispose();
    }

    /**
     * Reads the objects of entries from the device once.
     * @return DataSetEntry -> the object read (the device's own instance); an entry the device
     * has no object for is left out
     * @param ok ok[0] is set to whether every object was read
     */
    public Hashtable collect(Vector entries, boolean[] ok, ProgressIndicator[] progress)
    {
        Hashtable h = new Hashtable();
        boolean all = true;
        int n = entries == null ? 0 : entries.size();
        for (int i = 0; i < n; i++) {
            report(progress, i, n);
            DataSetEntry e = (DataSetEntry)entries.elementAt(i);
            Object o = read(e);
            if (o == null)
                all = false;
            else {
                h.put(e, o);
                if (o instanceof StatsObject && !((StatsObject)o).getStatus())
                    all = false;
            }
        }
        report(progress, n, n);
        if (ok != null)
            ok[0] = all && n > 0;
        return h;
    }

    void report(ProgressIndicator[] progress, int done, int total)
    {
        if (progress == null)
            return;
        for (int i = 0; i < progress.length; i++)
            try {
                progress[i].updateProgress(new ProgressParams(done, total));
            }
            catch (RuntimeException x) {
                Trace.error("Collector: progress " + x);
            }
    }

    /**
     * Reads one entry: the whole object, or with an index the one row of the table it names
     * (the instance suffix of an SNMP table, else the row whose ident is that suffix).
     * @return the object read, null when the device has no such object or row
     */
    protected Object read(DataSetEntry e)
    {
        ClientObject co = device.get(e.getName());
        if (co == null)
            return null;
        synchronized (co) {
            setParameters(co, e.getParameters());
            String instance = e.getInstance();
            if (instance == null) {
                if (co instanceof StatsObject)
                    ((StatsObject)co).readDevice();
                return co;
            }
            if (co instanceof SNMPTable && ((SNMPTable)co).getEntryPrototype() != null) {
                SNMPEntry row = (SNMPEntry)((SNMPTable)co).getEntryPrototype().copy();
                row.setContainer(co.getContainer());
                row.setIndex(instance);
                row.readDevice();
                return row;
            }
            if (co instanceof StatsList) {
                StatsList l = (StatsList)co;
                l.readDevice();
                for (int i = 0; i < l.size(); i++)
                    if (instance.equals(l.elementAt(i).getIdent()))
                        return l.elementAt(i);
            }
            return null;
        }
    }

    /** Sets each {name, value} parameter on co (a Primitive takes the value as its text). */
    static void setParameters(ClientObject co, Vector params)
    {
        for (int i = 0; i < params.size(); i++) {
            Object[] p = (Object[])params.elementAt(i);
            String name = (String)p[0];
            Object v = p[1];
            Object cur = co.get(name);
            if (v instanceof Boolean) {
                if (cur instanceof Bool)
                    ((Bool)cur).setValue(((Boolean)v).booleanValue());
                else
                    co.set(name, new Bool(((Boolean)v).booleanValue()));
            }
            else if (cur instanceof Primitive)
                ((Primitive)cur).init(v == null ? "" : v.toString());
            else
                co.set(name, v);
        }
    }

    /** A copy of a read object for one observer (it may dispose it). */
    static Object copyOf(Object o)
    {
        return o instanceof ClientObject ? ((ClientObject)o).copy() : o;
    }

    /**
     * Collects one data set on a thread of its own while it has observers.
     */
    protected class Poller implements Runnable
    {
        String name;
        Vector entries = new Vector();
        Vector observers = new Vector();
        Vector indicators = new Vector();
        long interval = 30000;
        boolean running;
        boolean refresh;
        boolean reschedule;
        Thread thread;

        Poller(String name)
        {
            this.name = name;
        }

        synchronized void startOrRefresh()
        {
            if (running) {
                refresh = true;
                notifyAll();
                return;
            }
            running = true;
            thread = new Thread(this, "Collector " + name);
            thread.setDaemon(true);
            thread.start();
        }

        synchronized void halt()
        {
            running = false;
            notifyAll();
        }

        public void run()
        {
            while (isRunning()) {
                collectOnce();
                synchronized (this) {
                    if (!running)
                        break;
                    if (!refresh) {
                        try {
                            long due = System.currentTimeMillis() + Math.max(interval, 1);
                            long left;
                            reschedule = false;
                            while (running && !refresh && (left = due - System.currentTimeMillis()) > 0) {
                                wait(left);
                                if (reschedule) {
                                    reschedule = false;
                                    due = System.currentTimeMillis() + Math.max(interval, 1);
                                }
                            }
                        }
                        catch (InterruptedException x) {
                            return;
                        }
                    }
                    refresh = false;
                }
            }
        }

        synchronized boolean isRunning()
        {
            return running;
        }

        void collectOnce()
        {
            Vector obs, ents;
            ProgressIndicator[] pi;
            synchronized (Collector.this) {
                obs = (Vector)observers.clone();
                // a copy: a dashboard empties its entries when it is disposed, perhaps while this collects
                ents = (Vector)entries.clone();
                pi = new ProgressIndicator[indicators.size()];
                indicators.copyInto(pi);
            }
            boolean[] ok = new boolean[1];
            Hashtable read = collect(ents, ok, pi);
            long now = System.currentTimeMillis();
            for (int i = 0; i < obs.size(); i++) {
                GenericObserver o = (GenericObserver)obs.elementAt(i);
                synchronized (Collector.this) {
                    if (!running || !observers.contains(o))
                        continue;
                }
                DataSet ds = new DataSet(name, device, ents);
                for (Enumeration e = read.keys(); e.hasMoreElements();) {
                    Object k = e.nextElement();
                    Object v = read.get(k);
                    synchronized (v) {
                        ds.getDataSet().put(k, copyOf(v));
                    }
                }
                ds.setStatus(ok[0]);
                ds.setTime(now);
                try {
                    o.update(ds, null);
                }
                catch (Throwable x) {
                    Trace.error("Collector " + name + ": " + x);
                    x.printStackTrace();
                }
            }
        }
    }
}
