/*
 * Holds the device name of up to 32 characters, the maximum connection count from 1 to 255, and
 * whether virtual connections are on.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * General system settings: section [System].
 */
public class SystemConf extends ConfigObject
{
	public SystemConf(DeviceObject container)
	{
		super(container);
		addParam("Name", new ConString(null, 0, 32));
		addParam("MaxConnections", new ConInt(null, 1, 255));
		addParam("VirtualConnections", new Bool((String)null));
	}

	public SystemConf()
	{
		this(null);
	}
}
