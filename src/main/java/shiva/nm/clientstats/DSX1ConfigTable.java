/*
 * Table of T1/E1 line configurations whose rows follow a DSX1ConfigEntry prototype built on the
 * same container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The T1/E1 line configurations.
 */
public class DSX1ConfigTable extends SNMPTable
{
	public DSX1ConfigTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new DSX1ConfigEntry(container));
	}

	public DSX1ConfigTable()
	{
		this(null);
	}
}
