/*
 * A table of IP routes whose row prototype is an IPRoutingEntry built with the table's own
 * container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The IP routing table.
 */
public class IPRoutingTable extends SNMPTable
{
	public IPRoutingTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new IPRoutingEntry(container));
	}

	public IPRoutingTable()
	{
		this(null);
	}
}
