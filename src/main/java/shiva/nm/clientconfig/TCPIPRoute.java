/*
 * Describes one static route by destination, net mask, next hop and a metric from 1 to 15.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * A static IP route.
 */
public class TCPIPRoute extends ConfigObject
{
	public TCPIPRoute(DeviceObject container)
	{
		super(container);
		addParam("Destination", new ConString((String)null));
		addParam("NetMask", new ConString((String)null));
		addParam("NextHop", new ConString((String)null));
		addParam("Metric", new ConInt(null, 1, 15));
	}

	public TCPIPRoute()
	{
		this(null);
	}

	/** Two routes are the same when destination and mask are equal. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof TCPIPRoute && get("Destination").toString().equals(e.get("Destination").toString())
			&& get("NetMask").toString().equals(e.get("NetMask").toString());
	}
}
