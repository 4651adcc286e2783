package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConStringTable;

/**
 * The RIP versions received and sent on LAN-to-LAN links.
 */
public class LtoLIP extends ConfigObject
{
	public LtoLIP(DeviceObject container)
	{
		super(container);
		addParam("RipInput", FRCctGroupIP.ripInput());
		addParam("RipOutput", FRCctGroupIP.ripOutput());
	}

	public LtoLIP()
	{
		this(null);
	}
}
