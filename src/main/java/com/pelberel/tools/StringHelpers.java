package com.pelberel.tools;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * String helpers.
 */
public class StringHelpers
{
	private StringHelpers() {}

	/**
	 * Splits the string at any of the delimiter characters; empty parts are dropped and the parts
	 * are trimmed. A null string gives an empty array.
	 */
	public static String[] parseString(String s, String delims)
	{
		if (s == null)
			return new String[0];
		StringTokenizer st = new StringTokenizer(s, delims);
		ArrayList<String> parts = new ArrayList<String>();
		while (st.hasMoreTokens())
		{
			String part = st.nextToken().trim();
			if (part.length() > 0)
				parts.add(part);
		}
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Splits the string like {@link #parseString} and reads each part as a float
	 * (e.g. ".5,.5" gives {0.5, 0.5}); NumberFormatException for a part that is not a number.
	 */
	public static float[] parseFloats(String s, String delims)
	{
		String[] parts = parseString(s, delims);
		float[] values = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			values[i] = Float.valueOf(parts[i]).floatValue();
		return values;
	}
}
