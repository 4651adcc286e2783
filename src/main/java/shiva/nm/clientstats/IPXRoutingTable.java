/*
 * A table of IPX routes whose row prototype is an IPXRoutingEntry sharing the table's container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The IPX routing table.
 */
public class IPXRoutingTable extends SNMPTable
{
	public IPXRoutingTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new IPXRoutingEntry(container));
	}

	public IPXRoutingTable()
	{
		this(null);
	}
}
