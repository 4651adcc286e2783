/*
 * Holds whether the secure key server is used and whether DES is on, plus the address and port of
 * a master and a slave server; both ports are limited to 0 through 65535.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;

/**
 * Secure key (token card) server settings.
 */
public class SecurID extends ConfigObject
{
	public SecurID(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("DES", new Bool((String)null));
		addParam("MasterAddr", new IPAddress((String)null));
		addParam("MasterPort", new ConInt(null, 0, 65535));
		addParam("SlaveAddr", new IPAddress((String)null));
		addParam("SlavePort", new ConInt(null, 0, 65535));
	}

	public SecurID()
	{
		this(null);
	}
}
