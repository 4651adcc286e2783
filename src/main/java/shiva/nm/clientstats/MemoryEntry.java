/*
 * Eleven ConLong parameters hold memory figures: totals and free amounts (memTotal/memFree and
 * memoryTotal/memoryFree as separate pairs), non-volatile totals, and counters of users,
 * allocations, frees and failures.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConLong;

/**
 * The memory figures of the device (bytes).
 */
public class MemoryEntry extends SNMPEntry
{
	public MemoryEntry(DeviceObject container)
	{
		super(container);
		addParam("memTotal", new ConLong());
		addParam("memFree", new ConLong());
		addParam("memNvTotal", new ConLong());
		addParam("memNvFree", new ConLong());
		addParam("memConf", new ConLong());
		addParam("memUsers", new ConLong());
		addParam("memAllocations", new ConLong());
		addParam("memFrees", new ConLong());
		addParam("memAllocationFailures", new ConLong());
		addParam("memoryTotal", new ConLong());
		addParam("memoryFree", new ConLong());
	}

	public MemoryEntry()
	{
		this(null);
	}
}
