/*
 * Declares the bridging settings: the LLC and NetBEUI flags, both starting unassigned, and the
 * external and internal ring numbers as RingNumber values, with a null container from the
 * no-argument constructor.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.lras.RingNumber;

/**
 * Bridging: LLC and NetBEUI, and the token ring numbers.
 */
public class Bridge extends ConfigObject
{
	public Bridge(DeviceObject container)
	{
		super(container);
		addParam("LLCEnabled", new Bool((String)null));
		addParam("NetBEUIEnabled", new Bool((String)null));
		addParam("ExternalRing", new RingNumber(null));
		addParam("InternalRing", new RingNumber(null));
	}

	public Bridge()
	{
		this(null);
	}
}
