package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * An address pool a phone group dials in from or out to.
 */
public class PhoneGroupPool extends ConfigObject
{
	public PhoneGroupPool(DeviceObject container)
	{
		super(container);
		addParam("Name", new ConString(null, 1, 32));
	}

	public PhoneGroupPool()
	{
		this(null);
	}

	/** Two pools are the same when their names are equal (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof PhoneGroupPool && get("Name").toString().equalsIgnoreCase(e.get("Name").toString());
	}
}
