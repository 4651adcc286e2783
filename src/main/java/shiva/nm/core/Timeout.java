package shiva.nm.core;

/**
 * Bounds the time a thread may spend on a job: when the time runs out
 * before stop(), the thread gets a ThreadDeath (which the ACL catches as
 * its timeout) and is interrupted. Blocking reads of the transports wake
 * up often enough for the ThreadDeath to arrive.
 */
public class Timeout implements Runnable
{
	protected long time;
	protected Thread target;
	protected boolean stopped;
	protected boolean expired;

	public Timeout(long ms, Thread target)
	{
		this.time = ms;
		this.target = target;
	}

	public Timeout(int ms, Thread target)
	{
		this((long)ms, target);
	}

	/** Starts counting. */
	public void start()
	{
		Thread t = new Thread(this, "Timeout");
		t.setDaemon(true);
		t.start();
	}

	/** Cancels the timeout; the target is left alone from now on. */
	public synchronized void stop()
	{
		stopped = true;
		notifyAll();
	}

	/** @return true when the time ran out */
	public synchronized boolean hasExpired()
	{
		return expired;
	}

	public void run()
	{
		synchronized (this) {
			long end = System.currentTimeMillis() + time;
			long left;
			while (!stopped && (left = end - System.currentTimeMillis()) > 0) {
				try {
					wait(left);
				}
				catch (InterruptedException e) {
					return;
				}
			}
			if (stopped)
				return;
			stopped = true;
			expired = true;
			target.interrupt();
			target.stop();
		}
	}
}
