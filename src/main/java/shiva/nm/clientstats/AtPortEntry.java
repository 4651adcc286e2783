/*
 * One row of AtPortTable: the AppleTalk network address of one port, kept as an OctetString
 * parameter.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.OctetString;

/**
 * The AppleTalk address of one port.
 */
public class AtPortEntry extends SNMPEntry
{
	public AtPortEntry(DeviceObject container)
	{
		super(container);
		addParam("atportNetAddress", new OctetString());
	}

	public AtPortEntry()
	{
		this(null);
	}
}
