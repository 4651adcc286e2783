package com.pelberel.tools;

/**
 * An object whose errors are posted to an {@link ErrorQueue} and handed back to it.
 */
public interface ErrorSource
{
	/** Whether the source can handle (show) the error now. */
	public boolean isReadyToHandleError(ErrorRecord e);

	public void errorOccured(ErrorRecord e);
}
