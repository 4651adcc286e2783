/*
 * Checks that TimerManager calls a listener repeatedly on the AWT event thread and stops once the
 * listener removes itself from inside its own callback.
 */
package com.pelberel.tools;

import static org.junit.Assert.*;

import java.awt.EventQueue;

import org.junit.Test;

/**
 * A timer listener is called repeatedly on the AWT event thread until it removes itself.
 */
public class TimerManagerTest
{
	static class Counter implements TimerListener
	{
		int count;
		boolean onEventThread = true;
		int stopAt;

		Counter(int stopAt)
		{
			this.stopAt = stopAt;
		}

		public synchronized void processTimerEvent(TimerEvent event)
		{
			// The &= keeps any false, so this ends true only if every call ran on the dispatch
			// thread.
			onEventThread &= EventQueue.isDispatchThread();
			assertSame(this, event.getSource());
			if (++count >= stopAt)
				TimerManager.removeTimerListener(this);
			notifyAll();
		}
	}

	@Test
	public void listenerFiresUntilItRemovesItself() throws Exception
	{
		Counter c = new Counter(3);
		TimerManager.addTimerListener(c, 20L);
		synchronized (c)
		{
			long end = System.currentTimeMillis() + 5000;
			while (c.count < 3 && System.currentTimeMillis() < end)
				c.wait(100);
		}
		// Gives a stray fourth call time to arrive, so the exact count proves the removal held.
		Thread.sleep(150);
		synchronized (c)
		{
			assertEquals(3, c.count);
			assertTrue(c.onEventThread);
		}
	}
}
