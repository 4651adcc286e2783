/*
 * Holds one weekly window as start and end day, hour and minute, with days picked from DAYS, and
 * compares entries on all six KEY fields through ConfigUtil.same so repeated windows can be found.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.TimePart;
import shiva.nm.primitives.TimePartHours;

/**
 * A weekly connection of a site: from a day and time to a day and time.
 */
public class LtoLWeeklyConnection extends ConfigObject
{
	/**
	 * Short day codes paired with full names; both the start and end day choices are built from
	 * this table with Mon as the starting value.
	 */
	static final String[][] DAYS = {
		{"Sun", "Sunday"}, {"Mon", "Monday"}, {"Tue", "Tuesday"}, {"Wed", "Wednesday"},
		{"Thu", "Thursday"}, {"Fri", "Friday"}, {"Sat", "Saturday"},
	};
	static final String[] KEY = {"StartDay", "StartHours", "StartMinutes", "EndDay", "EndHours", "EndMinutes"};

	public LtoLWeeklyConnection(DeviceObject container)
	{
		super(container);
		addParam("StartDay", FRInterface.table(DAYS, "Mon"));
		addParam("StartHours", new TimePartHours(null));
		addParam("StartMinutes", new TimePart(null));
		addParam("EndDay", FRInterface.table(DAYS, "Mon"));
		addParam("EndHours", new TimePartHours(null));
		addParam("EndMinutes", new TimePart(null));
	}

	public LtoLWeeklyConnection()
	{
		this(null);
	}

	/** The same times. */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
