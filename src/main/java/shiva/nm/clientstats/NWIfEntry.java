/*
 * Holds the IPX network of one interface in a single OctetString parameter, nwifNetwork.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.OctetString;

/**
 * The IPX network of one interface.
 */
public class NWIfEntry extends SNMPEntry
{
	public NWIfEntry(DeviceObject container)
	{
		super(container);
		addParam("nwifNetwork", new OctetString());
	}

	/**
	 * Builds the entry without a container.
	 */
	public NWIfEntry()
	{
		this(null);
	}
}
