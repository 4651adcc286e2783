package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * IPX (NetWare) protocol settings of the device: section [Netware].
 */
public class Netware extends ConfigObject
{
	public Netware(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("Autosense", new Bool((String)null));
	}

	public Netware()
	{
		this(null);
	}
}
