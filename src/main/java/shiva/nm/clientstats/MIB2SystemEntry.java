package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConTime;

/**
 * The MIB-II system group. sysUpTime is the uptime in ticks (1/100 s).
 */
public class MIB2SystemEntry extends com.pelberel.nm.clientstats.MIB2SystemEntry
{
	public MIB2SystemEntry(DeviceObject container)
	{
		super(container);
		addParam("sysDescr", new ConString());
		addParam("sysObjectID", new ConString());
		addParam("sysUpTime", new ConString());
		addParam("sysContact", new ConString());
		addParam("sysName", new ConString());
		addParam("sysLocation", new ConString());
	}

	public MIB2SystemEntry()
	{
		this(null);
	}

	/** @return the time in ticks (1/100 s, as sysUpTime) as {s, m, h, days} */
	public static int[] convertTimeToArray(String ticks)
	{
		return new ConTime(ticks).getTimeArray();
	}

	/** @return the time in ticks (1/100 s, as sysUpTime) in ms */
	public static long convertTimeToLong(String ticks)
	{
		return new ConTime(ticks).getTime();
	}
}
