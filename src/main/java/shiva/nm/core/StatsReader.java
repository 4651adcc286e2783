package shiva.nm.core;

/**
 * The device side of a statistics object: reads its values.
 */
public interface StatsReader
{
	/** Sets the values of obj from the device; true when read. */
	public boolean read(StatsObject obj);
}
