/*
 * Holds the IP settings of one LAN port: the address is an IPAddressMandatory, while the mask and
 * broadcast address use their own IPNetMask and IPBroadcastAddress types.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.IPAddressMandatory;
import shiva.nm.primitives.IPBroadcastAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * IP on a LAN port: address, net mask and broadcast address.
 */
public class LANIPProtocol extends ConfigObject
{
	public LANIPProtocol(DeviceObject container)
	{
		super(container);
		addParam("Address", new IPAddressMandatory(null));
		addParam("NetMask", new IPNetMask(null));
		addParam("Broadcast", new IPBroadcastAddress(null));
	}

	public LANIPProtocol()
	{
		this(null);
	}
}
