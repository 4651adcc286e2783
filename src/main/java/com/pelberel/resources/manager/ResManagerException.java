package com.pelberel.resources.manager;

/**
 * A resource bundle that cannot be loaded. Unchecked, so callers catch it where they can go on
 * without the bundle.
 */
public class ResManagerException extends RuntimeException
{
	public ResManagerException(String message)
	{
		super(message);
	}
}
