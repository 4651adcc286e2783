package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.HexAddress;

/**
 * The IPX settings of dial-in clients: their network and NetBIOS forwarding.
 */
public class DialInIPX extends ConfigObject
{
	public DialInIPX(DeviceObject container)
	{
		super(container);
		addParam("Network", new HexAddress(null, 8, ""));
		addParam("Locked", new Bool((String)null));
		addParam("NBForward", new Bool((String)null));
	}

	public DialInIPX()
	{
		this(null);
	}
}
