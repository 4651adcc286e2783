package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * The name of an IP filter attached to a user.
 */
public class UserIPFilter extends ConfigObject
{
	public UserIPFilter(DeviceObject container)
	{
		super(container);
		addParam("Name", new ConString((String)null));
	}

	public UserIPFilter()
	{
		this(null);
	}
}
