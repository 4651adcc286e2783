/*
 * Sessions kept by the com.pelberel session table, with a SessionEntry row prototype.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;

/**
 * The user sessions.
 */
public class SessionTable extends com.pelberel.nm.clientstats.SessionTable
{
	public SessionTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new SessionEntry(container));
	}

	public SessionTable()
	{
		this(null);
	}
}
