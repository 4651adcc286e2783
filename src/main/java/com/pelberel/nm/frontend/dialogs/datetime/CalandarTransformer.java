/*
 * Moves weekday positions one place later, wrapping 6 to 0, when the local clock is 4 to 10 hours
 * behind UTC. Outside that range, positions are returned unchanged.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import java.util.Date;

public class CalandarTransformer {
	
	/**
	 * Read once at class load, in minutes, positive when local time is behind UTC.
	 */
	private static int gmt_offset = new Date().getTimezoneOffset();
    private static boolean isUSTimezone() {
        return (gmt_offset  >= 240) && (gmt_offset <= 600);
    }
    
    public static int localizeWeekdayHeader(int weekday) {
        return isUSTimezone() ? (weekday + 6) % 7 : weekday;
    }

    public static int localizeFirstDayPosition(int day) {
        return isUSTimezone() ? (day + 1) % 7 : day;
    }
}
