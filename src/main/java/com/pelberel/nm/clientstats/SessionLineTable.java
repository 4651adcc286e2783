package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The name the monitor dashboards give the SessionLineTable; the object itself is
 * shiva.nm.clientstats.SessionLineTable, which extends this class.
 */
public class SessionLineTable extends SNMPTable
{
	public SessionLineTable(DeviceObject container)
	{
		super(container);
	}

	public SessionLineTable()
	{
	}
}
