package shiva.nm.utilities;

import com.pelberel.util.debug.Debug;

/**
 * Trace messages: debug (printed only while debugging is on), warning and error. The forms with
 * a source print the source's class name first.
 */
public class Trace
{
	private Trace() {}

	public static void debug(String message)
	{
		if (Debug.getInstance().on())
			Debug.getInstance().log("DEBUG: " + message);
	}

	public static void debug(Object source, String message)
	{
		if (Debug.getInstance().on())
			Debug.getInstance().log("DEBUG: " + nameOf(source) + ": " + message);
	}

	public static void warning(String message)
	{
		Debug.getInstance().log("WARNING: " + message);
	}

	public static void warning(Object source, String message)
	{
		Debug.getInstance().log("WARNING: " + nameOf(source) + ": " + message);
	}

	public static void error(String message)
	{
		Debug.getInstance().log("ERROR: " + message);
	}

	public static void error(Object source, String message)
	{
		Debug.getInstance().log("ERROR: " + nameOf(source) + ": " + message);
	}

	private static String nameOf(Object source)
	{
		if (source == null)
			return "null";
		return (source instanceof Class) ? ((Class) source).getName() : source.getClass().getName();
	}
}
