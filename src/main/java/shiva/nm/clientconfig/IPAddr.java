/*
 * Wraps a single IP address parameter; isSameEntry compares only that address, so a list can spot
 * repeats through ConfigUtil.same.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.IPAddress;

/**
 * One IP address of an IPAddressList.
 */
public class IPAddr extends ConfigObject
{
	static final String[] KEY = {"Address"};

	public IPAddr(DeviceObject container)
	{
		super(container);
		addParam("Address", new IPAddress(null));
	}

	public IPAddr()
	{
		this(null);
	}

	/** The same address. */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
