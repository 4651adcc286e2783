package shiva.nm.core;

/**
 * Receives the end of an asynchronous statistics read.
 */
public interface StatsCallback
{
	/** Called once per asyncReadDevice, when obj has been read. */
	public void readCallback(StatsObject obj, Object cookie);
}
