/*
 * Holds the IPX settings for one frame type on a LAN port: enabled and locked flags and a network
 * number typed as Hex8DigitAddressWithPrefix.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.Hex8DigitAddressWithPrefix;

/**
 * IPX in one frame type on a LAN port.
 */
public class LANIPXProtocol extends ConfigObject
{
	public LANIPXProtocol(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("Locked", new Bool((String)null));
		addParam("Network", new Hex8DigitAddressWithPrefix(null));
	}

	public LANIPXProtocol()
	{
		this(null);
	}
}
