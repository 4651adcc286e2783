package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The name the monitor dashboards give the SlotLineTable; the object itself is
 * shiva.nm.clientstats.SlotLineTable, which extends this class.
 */
public class SlotLineTable extends SNMPTable
{
	public SlotLineTable(DeviceObject container)
	{
		super(container);
	}

	public SlotLineTable()
	{
	}
}
