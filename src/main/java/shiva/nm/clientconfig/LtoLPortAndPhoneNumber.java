package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * A number a site is dialled at, and the outgoing pool or line to use.
 */
public class LtoLPortAndPhoneNumber extends ConfigObject
{
	static final String[] KEY = {"PortPool", "PhoneNumber"};

	public LtoLPortAndPhoneNumber(DeviceObject container)
	{
		super(container);
		addParam("PortPool", new ConString(null, 0, 32));
		addParam("PhoneNumber", new ConString(null, 0, 40));
	}

	public LtoLPortAndPhoneNumber()
	{
		this(null);
	}

	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
