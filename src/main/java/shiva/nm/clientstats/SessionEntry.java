/*
 * Ten parameters added after the com.pelberel session entry's constructor has run describe one
 * session: an identifier, user name, status and activity states, connect and idle values, the IP
 * address as text, the IPX node as an OctetString, and virtual and protocol values.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.OctetString;
import shiva.nm.primitives.lras.SessionActivityStates;
import shiva.nm.primitives.lras.SessionStatusStates;

/**
 * One user session.
 */
public class SessionEntry extends com.pelberel.nm.clientstats.SessionEntry
{
	public SessionEntry(DeviceObject container)
	{
		super(container);
		addParam("sessIdentifier", new ConInt());
		addParam("sessUser", new ConString());
		addParam("sessStatus", new SessionStatusStates());
		addParam("sessActivity", new SessionActivityStates());
		addParam("sessConnect", new ConInt());
		addParam("sessIdle", new ConInt());
		addParam("sessIpaddr", new ConString());
		addParam("sessIpxNode", new OctetString());
		addParam("sessVirtual", new ConInt());
		addParam("sessProtocols", new ConInt());
	}

	/**
	 * Builds a session entry with a null container.
	 */
	public SessionEntry()
	{
		this(null);
	}
}
