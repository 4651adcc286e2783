package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;

/**
 * A range of addresses given to dial-in clients: first address and count.
 */
public class TCPIPPool extends ConfigObject
{
	public TCPIPPool(DeviceObject container)
	{
		super(container);
		addParam("Address", new IPAddress((String)null));
		addParam("Count", new ConInt(null, 1, 255));
	}

	public TCPIPPool()
	{
		this(null);
	}

	/** Two pools are the same when they start at the same address. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof TCPIPPool && ((IPAddress)get("Address")).sameValue((IPAddress)e.get("Address"));
	}
}
