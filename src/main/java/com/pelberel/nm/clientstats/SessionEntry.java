package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;

/**
 * The name the monitor dashboards give the SessionEntry; the object itself is
 * shiva.nm.clientstats.SessionEntry, which extends this class.
 */
public class SessionEntry extends SNMPEntry
{
	public SessionEntry(DeviceObject container)
	{
		super(container);
	}

	public SessionEntry()
	{
	}
}
