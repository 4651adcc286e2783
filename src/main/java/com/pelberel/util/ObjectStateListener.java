package com.pelberel.util;

/**
 * Told when an object reaches the state it was waited on for.
 */
public interface ObjectStateListener
{
	/**
	 * @param source the object whose state was reached
	 * @param result the outcome flag (failed or cancelled, depending on the caller)
	 */
	public void stateReached(Object source, boolean result);
}
