package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;

/**
 * A circuit (by its Number in FRCircuitList) that belongs to a group.
 */
public class FRCGCircEntry extends ConfigObject
{
	static final String[] KEY = {"Number"};

	public FRCGCircEntry(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 65535));
	}

	public FRCGCircEntry()
	{
		this(null);
	}

	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
