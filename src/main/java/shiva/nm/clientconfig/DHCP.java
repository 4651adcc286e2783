package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * DHCP relay: on or off, lease time (minutes) and the DHCP servers.
 */
public class DHCP extends ConfigObject
{
	public DHCP(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("ReconnectAndNoShareNames", new Bool((String)null));
		addParam("LeaseTime", new ConInt(null, 1, 65535, 60));
		addParam("DHCPServer", new IPAddressList(ConfigUtil.listable(container)));
	}

	public DHCP()
	{
		this(null);
	}
}
