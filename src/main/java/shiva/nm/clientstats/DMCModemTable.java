/*
 * Table of digital modems; each row is modelled on a DMCModemEntry built with the same container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The digital modems.
 */
public class DMCModemTable extends SNMPTable
{
	public DMCModemTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new DMCModemEntry(container));
	}

	public DMCModemTable()
	{
		this(null);
	}
}
