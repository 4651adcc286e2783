package com.pelberel.tools;

import java.awt.EventQueue;
import java.util.Vector;

/**
 * Repeating timers. A listener added with a period is called every period on the AWT event
 * thread until it is removed (it may remove itself in its own callback). One daemon thread
 * keeps the time.
 */
public class TimerManager
{
	/** Period used when none is given, in milliseconds. */
	static final long DEFAULT_PERIOD = 1000L;

	private static final Vector entries = new Vector();
	private static Thread thread;

	private TimerManager() {}

	static final class Entry
	{
		final TimerListener listener;
		final long period;
		long next;
		boolean pending;

		Entry(TimerListener listener, long period)
		{
			this.listener = listener;
			this.period = Math.max(1L, period);
			this.next = System.currentTimeMillis() + this.period;
		}
	}

	public static void addTimerListener(TimerListener listener)
	{
		addTimerListener(listener, DEFAULT_PERIOD);
	}

	/** Calls the listener every period milliseconds; adding it again restarts it with the new period. */
	public static void addTimerListener(TimerListener listener, long period)
	{
		if (listener == null)
			return;
		synchronized (entries)
		{
			remove(listener);
			entries.addElement(new Entry(listener, period));
			if (thread == null)
			{
				thread = new Thread("TimerManager")
				{
					public void run()
					{
						runTimers();
					}
				};
				thread.setDaemon(true);
				thread.start();
			}
			entries.notifyAll();
		}
	}

	public static void removeTimerListener(TimerListener listener)
	{
		synchronized (entries)
		{
			remove(listener);
		}
	}

	private static void remove(TimerListener listener)
	{
		for (int i = entries.size() - 1; i >= 0; i--)
		{
			if (((Entry) entries.elementAt(i)).listener == listener)
				entries.removeElementAt(i);
		}
	}

	private static void runTimers()
	{
		while (true)
		{
			Vector due = new Vector();
			synchronized (entries)
			{
				long now = System.currentTimeMillis();
				long wait = Long.MAX_VALUE;
				for (int i = 0; i < entries.size(); i++)
				{
					Entry e = (Entry) entries.elementAt(i);
					if (e.next <= now)
					{
						// A tick still waiting on the event thread is not doubled.
						if (!e.pending)
						{
							e.pending = true;
							due.addElement(e);
						}
						e.next = now + e.period;
					}
					wait = Math.min(wait, e.next - now);
				}
				if (due.size() == 0)
				{
					try
					{
						entries.wait(wait == Long.MAX_VALUE ? 0 : wait);
					}
					catch (InterruptedException ie)
					{
						return;
					}
					continue;
				}
			}
			for (int i = 0; i < due.size(); i++)
				fire((Entry) due.elementAt(i));
		}
	}

	private static void fire(final Entry entry)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				synchronized (entries)
				{
					entry.pending = false;
					// A listener removed since the tick was taken is not called.
					if (!entries.contains(entry))
						return;
				}
				try
				{
					entry.listener.processTimerEvent(new TimerEvent(entry.listener));
				}
				catch (Throwable t)
				{
					t.printStackTrace();
				}
			}
		});
	}
}
