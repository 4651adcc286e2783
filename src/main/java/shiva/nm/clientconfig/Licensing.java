package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * The licence keys of the acceleration features, as entered.
 */
public class Licensing extends ConfigObject
{
	public Licensing(DeviceObject container)
	{
		super(container);
		addParam("PowerBurst", new ConString(null, 0, 64));
		addParam("PowerSurf", new ConString(null, 0, 64));
	}

	public Licensing()
	{
		this(null);
	}
}
