package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The name the monitor dashboards give the SessionTable; the object itself is
 * shiva.nm.clientstats.SessionTable, which extends this class.
 */
public class SessionTable extends SNMPTable
{
	public SessionTable(DeviceObject container)
	{
		super(container);
	}

	public SessionTable()
	{
	}
}
