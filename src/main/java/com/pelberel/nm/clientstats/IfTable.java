package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The name the monitor dashboards give the IfTable; the object itself is
 * shiva.nm.clientstats.IfTable, which extends this class.
 */
public class IfTable extends SNMPTable
{
	public IfTable(DeviceObject container)
	{
		super(container);
	}

	public IfTable()
	{
	}
}
