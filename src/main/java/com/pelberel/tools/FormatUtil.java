package com.pelberel.tools;

/**
 * Formatting of values for display.
 */
public class FormatUtil
{
	private FormatUtil() {}

	/**
	 * An elapsed time in milliseconds as "d day(s) hh:mm:ss" (the days only when there are some).
	 */
	public static String timeToDateString(long millis)
	{
		if (millis < 0)
			millis = 0;
		long secs = millis / 1000;
		long days = secs / 86400;
		secs %= 86400;
		StringBuffer sb = new StringBuffer();
		if (days > 0)
			sb.append(days).append(days == 1 ? " day " : " days ");
		sb.append(two(secs / 3600)).append(':').append(two((secs / 60) % 60)).append(':').append(two(secs % 60));
		return sb.toString();
	}

	private static String two(long n)
	{
		return (n < 10) ? "0" + n : String.valueOf(n);
	}
}
