package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.IPAddress;

/**
 * A RADIUS or TACACS+ server: address, UDP port and shared secret.
 */
public class ClientSecurityEntry extends ConfigObject
{
	static final String[] KEY = {"IPAddress"};

	public ClientSecurityEntry(DeviceObject container)
	{
		super(container);
		addParam("IPAddress", new IPAddress(null));
		addParam("PortNumber", new ConInt(null, 1, 65535));
		addParam("Secret", new ConString(null, 0, 64));
	}

	public ClientSecurityEntry()
	{
		this(null);
	}

	/** The same server: same address. */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
