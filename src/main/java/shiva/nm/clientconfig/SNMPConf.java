/*
 * Holds the SNMP agent's name, contact and location, each up to 255 characters, and its three
 * lists: communities, trap hosts and trusted hosts.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * SNMP agent settings: section [SNMP].
 */
public class SNMPConf extends ConfigObject
{
	public SNMPConf(DeviceObject container)
	{
		super(container);
		addParam("sysName", new ConString(null, 0, 255));
		addParam("sysContact", new ConString(null, 0, 255));
		addParam("sysLocation", new ConString(null, 0, 255));
		// Each list gets the container through ConfigUtil.listable, the same conversion Security
		// and TCPIP use for their lists.
		addParam("SNMPCommList", new SNMPCommList(ConfigUtil.listable(container)));
		addParam("SNMPTrapHostList", new SNMPTrapHostList(ConfigUtil.listable(container)));
		addParam("SNMPTrustedHostList", new SNMPTrustedHostList(ConfigUtil.listable(container)));
	}

	public SNMPConf()
	{
		this(null);
	}
}
