package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Hex8DigitAddressWithPrefix;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.lras.LRASSNMPTrapHostTypes;

/**
 * A host SNMP traps are sent to: an IP address, or an IPX network, node
 * and socket.
 */
public class SNMPTrapHostEntry extends ConfigObject
{
	public SNMPTrapHostEntry(DeviceObject container)
	{
		super(container);
		addParam("AddrType", new LRASSNMPTrapHostTypes());
		addParam("IPAddress", new IPAddress((String)null));
		addParam("IPXNetwork", new Hex8DigitAddressWithPrefix((String)null));
		addParam("IPXNode", new HexAddress((String)null));
		addParam("IPXSocket", new HexAddress((String)null));
	}

	public SNMPTrapHostEntry()
	{
		this(null);
	}

	/**
	 * Names the entry by its address of the chosen type (IP address, or
	 * IPX network:node:socket); entries with the same name are the same host.
	 */
	public void encodeAddress()
	{
		if ("ipx".equals(((LRASSNMPTrapHostTypes)get("AddrType")).index()))
			setName(ConfigUtil.text(this, "IPXNetwork") + ":" + ConfigUtil.text(this, "IPXNode")
				+ ":" + ConfigUtil.text(this, "IPXSocket"));
		else
			setName(ConfigUtil.text(this, "IPAddress"));
	}
}
