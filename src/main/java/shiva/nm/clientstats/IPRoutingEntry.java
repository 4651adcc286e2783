/*
 * One IP route as eight parameters: destination, next hop and mask as IPAddress values, and
 * interface index, metric, type, protocol and age as ConInt.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;

/**
 * One IP route (ipRouteEntry).
 */
public class IPRoutingEntry extends SNMPEntry
{
	public IPRoutingEntry(DeviceObject container)
	{
		super(container);
		// The String cast on null picks which IPAddress constructor runs.
		addParam("ipRouteDest", new IPAddress((String)null));
		addParam("ipRouteIfIndex", new ConInt());
		addParam("ipRouteMetric1", new ConInt());
		addParam("ipRouteNextHop", new IPAddress((String)null));
		addParam("ipRouteType", new ConInt());
		addParam("ipRouteProto", new ConInt());
		addParam("ipRouteAge", new ConInt());
		addParam("ipRouteMask", new IPAddress((String)null));
	}

	public IPRoutingEntry()
	{
		this(null);
	}
}
