/*
 * Rows of serial lines, each modelled on a SerialLineEntry prototype built with the table's
 * container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The serial lines.
 */
public class SerialLineTable extends SNMPTable
{
	public SerialLineTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new SerialLineEntry(container));
	}

	public SerialLineTable()
	{
		this(null);
	}
}
