/*
 * Holds one DIRDO route as destination, netmask, next hop and metric, and compares two routes on
 * the KEY fields through ConfigUtil.same.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * A route of a LAN-to-LAN site used for dial-in routing dial-out (DIRDO).
 */
public class LtoLDirdoRoute extends ConfigObject
{
	/**
	 * Fields that identify a route in duplicate checks; adding or removing a name here changes
	 * what counts as the same route.
	 */
	static final String[] KEY = {"Destination", "Netmask", "NextHop", "Metric"};

	public LtoLDirdoRoute(DeviceObject container)
	{
		super(container);
		addParam("Destination", new IPAddress(null));
		addParam("Netmask", new IPNetMask(null));
		addParam("NextHop", new IPAddress(null));
		addParam("Metric", new ConInt(null, 1, 15, 1));
	}

	public LtoLDirdoRoute()
	{
		this(null);
	}

	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
