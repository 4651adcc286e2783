/*
 * Rows of the log buffer, each modelled on a LogBufferEntry prototype built with the table's
 * container.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The activity log buffer.
 */
public class LogBufferTable extends SNMPTable
{
	public LogBufferTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new LogBufferEntry(container));
	}

	public LogBufferTable()
	{
		this(null);
	}
}
