/*
 * Declares PPP compression and multilink switches plus the multilink fragment size, whose
 * constructor is given 32 and 1500 as bounds and, unlike the counters in the other classes here,
 * no fourth argument.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * PPP settings: compression and multilink.
 */
public class PPP extends ConfigObject
{
	public PPP(DeviceObject container)
	{
		super(container);
		addParam("Compression", new Bool((String)null));
		addParam("Multilink", new Bool((String)null));
		addParam("MultilinkFragment", new Bool((String)null));
		addParam("MultilinkFragmentSize", new ConInt(null, 32, 1500));
	}

	public PPP()
	{
		this(null);
	}
}
