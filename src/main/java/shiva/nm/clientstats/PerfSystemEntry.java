/*
 * Two ConInt parameters hold one performance sample, perfSystemValleyCpuIdle and
 * perfSystemValleyMemFree; PerfSystemTable uses this class as its row prototype.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;

/**
 * One sample of the system performance history.
 */
public class PerfSystemEntry extends SNMPEntry
{
	public PerfSystemEntry(DeviceObject container)
	{
		super(container);
		addParam("perfSystemValleyCpuIdle", new ConInt());
		addParam("perfSystemValleyMemFree", new ConInt());
	}

	public PerfSystemEntry()
	{
		this(null);
	}
}
