package shiva.nm.core;

/**
 * The device side of an ActionObject: runs the action.
 */
public interface Actionable
{
	/** Runs the action; true when it succeeded. */
	public boolean apply();
}
