package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The system performance history, newest sample first.
 */
public class PerfSystemTable extends SNMPTable
{
	public PerfSystemTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new PerfSystemEntry(container));
	}

	public PerfSystemTable()
	{
		this(null);
	}
}
