package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConTime;

/**
 * The clock of the device: timeOfDay in seconds since 1970, timeZone the offset from GMT.
 */
public class TimesEntry extends SNMPEntry
{
	public TimesEntry(DeviceObject container)
	{
		super(container);
		addParam("timeOfDay", new ConTime());
		addParam("timeZone", new ConInt());
	}

	public TimesEntry()
	{
		this(null);
	}
}
