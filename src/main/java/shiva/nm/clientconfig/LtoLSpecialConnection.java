package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.TimePart;
import shiva.nm.primitives.TimePartHours;
import shiva.nm.primitives.lras.v4p5p7.LRASLtoLMonthTextv4p5p7;
import shiva.nm.primitives.lras.v4p5p7.LRASLtoLSpecialTypev4p5p7;

/**
 * A special connection or disconnection of a site on a date, from a time
 * to a time.
 */
public class LtoLSpecialConnection extends ConfigObject
{
	/** days of each month, February in a leap year */
	static final int[] MONTH_DAYS = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	static final String[] KEY = {"Type", "Month", "Day", "StartHours", "StartMinutes", "EndHours", "EndMinutes"};

	public LtoLSpecialConnection(DeviceObject container)
	{
		super(container);
		addParam("Type", new LRASLtoLSpecialTypev4p5p7(null));
		addParam("Month", new LRASLtoLMonthTextv4p5p7(null));
		addParam("Day", new ConInt(null, 1, 31, 1));
		addParam("StartHours", new TimePartHours(null));
		addParam("StartMinutes", new TimePart(null));
		addParam("EndHours", new TimePartHours(null));
		addParam("EndMinutes", new TimePart(null));
	}

	public LtoLSpecialConnection()
	{
		this(null);
	}

	/**
	 * A day the month does not have: IDS_MonthDoesNotMatchDay; an end not
	 * after the start: IDS_EndMustBeLaterThanStart.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		int m = ((LRASLtoLMonthTextv4p5p7)get("Month")).getIndex();
		if (m >= 0 && m < MONTH_DAYS.length && ConfigUtil.intValue(this, "Day") > MONTH_DAYS[m])
			ConfigUtil.add(l, "IDS_MonthDoesNotMatchDay");
		int start = ConfigUtil.intValue(this, "StartHours") * 60 + ConfigUtil.intValue(this, "StartMinutes");
		int end = ConfigUtil.intValue(this, "EndHours") * 60 + ConfigUtil.intValue(this, "EndMinutes");
		if (end <= start)
			ConfigUtil.add(l, "IDS_EndMustBeLaterThanStart");
		return ConfigUtil.result(l);
	}

	/** The same date and times. */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
