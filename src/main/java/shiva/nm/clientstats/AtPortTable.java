/*
 * Table of AppleTalk ports whose rows are modelled on the AtPortEntry prototype given in the
 * constructor.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The AppleTalk ports.
 */
public class AtPortTable extends SNMPTable
{
	public AtPortTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new AtPortEntry(container));
	}

	public AtPortTable()
	{
		this(null);
	}
}
