package com.pelberel.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;

/**
 * The name the monitor dashboards give the SessionLineEntry; the object itself is
 * shiva.nm.clientstats.SessionLineEntry, which extends this class.
 */
public class SessionLineEntry extends SNMPEntry
{
	public SessionLineEntry(DeviceObject container)
	{
		super(container);
	}

	public SessionLineEntry()
	{
	}
}
