package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * Sets the clock of the device when "Modified": "DateTime" in seconds
 * since 1970 (GMT), "TimeZone" the offset from GMT in seconds.
 */
public class SetDate extends ActionObject
{
	public SetDate(Actionable container)
	{
		super(container);
		init();
	}

	public SetDate()
	{
		init();
	}

	private void init()
	{
		addParam("DateTime", new ConInt());
		addParam("TimeZone", new ConInt());
		addParam("Modified", new Bool(false));
	}
}
