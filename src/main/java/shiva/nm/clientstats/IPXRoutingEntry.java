/*
 * One IPX route as seven parameters: destination and next hop kept as ConString text, and hops,
 * type, protocol, age and uses as ConInt.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * One IPX route.
 */
public class IPXRoutingEntry extends SNMPEntry
{
	public IPXRoutingEntry(DeviceObject container)
	{
		super(container);
		addParam("ipxRouteDest", new ConString());
		addParam("ipxRouteHops", new ConInt());
		addParam("ipxRouteNextHop", new ConString());
		addParam("ipxRouteType", new ConInt());
		addParam("ipxRouteProto", new ConInt());
		addParam("ipxRouteAge", new ConInt());
		addParam("ipxRouteUses", new ConInt());
	}

	/**
	 * Builds a route entry with a null container.
	 */
	public IPXRoutingEntry()
	{
		this(null);
	}
}
