package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;

/**
 * The name the monitor dashboards give the MIB2SystemEntry; the object itself is
 * shiva.nm.clientstats.MIB2SystemEntry, which extends this class.
 */
public class MIB2SystemEntry extends SNMPEntry
{
	public MIB2SystemEntry(DeviceObject container)
	{
		super(container);
	}

	public MIB2SystemEntry()
	{
	}
}
