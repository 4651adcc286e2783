package com.pelberel.util;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Date helpers over the local time zone.
 */
public class DateUtil
{
	private DateUtil() {}

	/** A calendar set to now, in the local time zone. */
	public static GregorianCalendar getCalendarInstance()
	{
		return new GregorianCalendar(TimeZone.getDefault());
	}

	/** The current time stamp. */
	public static Date getTSDateInstance()
	{
		return new Date();
	}

	/** Offset of the local time zone from GMT now, in milliseconds (daylight saving included). */
	public static long getTimeZoneOffset()
	{
		return TimeZone.getDefault().getOffset(System.currentTimeMillis());
	}
}
