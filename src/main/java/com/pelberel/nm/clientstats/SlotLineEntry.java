package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;

/**
 * The name the monitor dashboards give the SlotLineEntry; the object itself is
 * shiva.nm.clientstats.SlotLineEntry, which extends this class.
 */
public class SlotLineEntry extends SNMPEntry
{
	public SlotLineEntry(DeviceObject container)
	{
		super(container);
	}

	public SlotLineEntry()
	{
	}
}
