package com.pelberel.util.debug;

/**
 * Checks of conditions the code relies on; a failed check throws an unchecked exception.
 */
public class Assert
{
	private Assert() {}

	public static void notNull(Object o)
	{
		if (o == null)
			throw new IllegalArgumentException("Assertion failed: object is null");
	}
}
