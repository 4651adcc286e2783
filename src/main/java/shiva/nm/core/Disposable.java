package shiva.nm.core;

/**
 * An object that holds resources to be released when it is no longer used.
 */
public interface Disposable
{
	/** Releases the resources; returns true when done. */
	public boolean dispose();
}
