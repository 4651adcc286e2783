/*
 * Rows of interface IPX networks, each modelled on an NWIfEntry prototype sharing the table's
 * container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The IPX networks of the interfaces.
 */
public class NWIfTable extends SNMPTable
{
	public NWIfTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new NWIfEntry(container));
	}

	public NWIfTable()
	{
		this(null);
	}
}
