/*
 * Lines used by sessions, kept by the com.pelberel session line table with a SessionLineEntry row
 * prototype.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;

/**
 * The lines used by the sessions.
 */
public class SessionLineTable extends com.pelberel.nm.clientstats.SessionLineTable
{
	public SessionLineTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new SessionLineEntry(container));
	}

	public SessionLineTable()
	{
		this(null);
	}
}
