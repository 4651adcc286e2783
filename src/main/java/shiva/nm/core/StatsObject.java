package shiva.nm.core;

import java.util.Date;
import java.util.Vector;

import shiva.nm.device.event.StatsDeviceEvent;
import shiva.nm.device.event.StatsDeviceEventListener;

/**
 * A statistics object: its parameters are read from the device.
 * readDevice() reads synchronously (by default through readStats(),
 * which a subclass or the container implements); asyncReadDevice() reads
 * on a worker thread and calls back once. Listeners hear of every read.
 */
public class StatsObject extends ClientObject
{
	protected boolean status;
	protected long time;
	protected boolean pending;
	protected String ident;
	protected Vector listeners;

	public StatsObject()
	{
	}

	public StatsObject(DeviceObject container)
	{
		super(container);
	}

	/**
	 * Reads the values; the default asks the container when it is a
	 * StatsReader, else fails. Then tells the listeners.
	 */
	public boolean readDevice()
	{
		status = readStats();
		time = System.currentTimeMillis();
		fireRead();
		return status;
	}

	/** The read itself. */
	protected boolean readStats()
	{
		DeviceObject c = getContainer();
		if (c instanceof StatsReader)
			return ((StatsReader)c).read(this);
		return false;
	}

	/** Reads on a worker thread, then calls cb.readCallback(this, cookie) once. */
	public void asyncReadDevice(final StatsCallback cb, final Object cookie)
	{
		synchronized (this) {
			pending = true;
		}
		Thread t = new Thread("StatsObject read " + getClientObjectName()) {
			public void run() {
				try {
					readDevice();
				}
				finally {
					synchronized (StatsObject.this) {
						pending = false;
					}
					if (cb != null)
						cb.readCallback(StatsObject.this, cookie);
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** @return false while an asynchronous read is pending */
	public synchronized boolean isAvailable()
	{
		return !pending;
	}

	public boolean getStatus()
	{
		return status;
	}

	public void setStatus(boolean b)
	{
		status = b;
	}

	/** @return the row id of the object (its name when not set) */
	public String getIdent()
	{
		return ident == null ? getClientObjectName() : ident;
	}

	public void setIdent(String ident)
	{
		this.ident = ident;
	}

	/** @return the time of the last read, ms */
	public long getTime()
	{
		return time;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public Date getDate()
	{
		return new Date(time);
	}

	public synchronized void addDeviceEventListener(StatsDeviceEventListener l)
	{
		if (listeners == null)
			listeners = new Vector();
		if (!listeners.contains(l))
			listeners.addElement(l);
	}

	public synchronized void removeDeviceEventListener(StatsDeviceEventListener l)
	{
		if (listeners != null)
			listeners.removeElement(l);
	}

	/** Tells each listener that this object has been read. */
	protected void fireRead()
	{
		Vector v;
		synchronized (this) {
			if (listeners == null)
				return;
			v = (Vector)listeners.clone();
		}
		StatsDeviceEvent e = new StatsDeviceEvent(this);
		for (int i = 0; i < v.size(); i++)
			((StatsDeviceEventListener)v.elementAt(i)).processStatsDeviceEvent(e);
	}

	public Object clone()
	{
		StatsObject s = (StatsObject)super.clone();
		s.listeners = null;
		s.pending = false;
		return s;
	}
}
