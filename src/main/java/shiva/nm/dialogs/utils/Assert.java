/*
 * Static checks that throw IllegalStateException with the given message. The one-argument forms
 * supply the defaults "null reference", "assertion failed" or "invalid state". The True and valid
 * forms only pass on to notNull or notFalse.
 */
package shiva.nm.dialogs.utils;

/**
 * Checks of program state; a failed check throws an IllegalStateException.
 */
public class Assert
{
	public static void notNull(Object o)					{ notNull(o, "null reference"); }

	public static void notNull(Object o, String message)
	{
		if (o == null)
			throw new IllegalStateException(message);
	}

	public static void notFalse(boolean b)					{ notFalse(b, "assertion failed"); }

	public static void notFalse(boolean b, String message)
	{
		if (!b)
			throw new IllegalStateException(message);
	}

	public static void True(boolean b)						{ notFalse(b); }

	public static void True(boolean b, String message)		{ notFalse(b, message); }

	public static void valid(Object o)						{ notNull(o, "invalid state"); }

	public static void valid(boolean b)						{ notFalse(b, "invalid state"); }

	public static void valid(boolean b, String message)		{ notFalse(b, message); }
}
