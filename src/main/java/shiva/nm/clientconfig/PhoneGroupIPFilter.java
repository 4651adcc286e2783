package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * The name of an IP filter attached to a phone group.
 */
public class PhoneGroupIPFilter extends ConfigObject
{
	public PhoneGroupIPFilter(DeviceObject container)
	{
		super(container);
		addParam("Name", new ConString((String)null));
	}

	public PhoneGroupIPFilter()
	{
		this(null);
	}
}
