package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The counters of the Ethernet controllers, one row each.
 */
public class EthernetTable extends SNMPTable
{
	public EthernetTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new EthernetEntry(container));
	}

	public EthernetTable()
	{
		this(null);
	}
}
