package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.primitives.Bool;

/**
 * Frame relay diagnostics: the caller sets frSlot, frLine, frDLCI (Strings)
 * and frCheckInterface (interface rather than circuit), then reads; frOutput
 * holds the device's report, null when the device did not answer.
 */
public class FRStat extends StatsObject
{
	public FRStat(DeviceObject container)
	{
		super(container);
		addParam("frSlot", "");
		addParam("frLine", "");
		addParam("frDLCI", "");
		addParam("frCheckInterface", new Bool(false));
		addParam("frOutput", null);
	}

	public FRStat()
	{
		this(null);
	}

	protected boolean readStats()
	{
		set("frOutput", null);
		return super.readStats();
	}
}
