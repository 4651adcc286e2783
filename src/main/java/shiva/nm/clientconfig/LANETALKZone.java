package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * An AppleTalk zone name.
 */
public class LANETALKZone extends ConfigObject
{
	static final String[] KEY = {"Name"};

	public LANETALKZone(DeviceObject container)
	{
		super(container);
		addParam("Name", new ConString(null, 1, 32));
	}

	public LANETALKZone()
	{
		this(null);
	}

	/** The same zone: same name (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
