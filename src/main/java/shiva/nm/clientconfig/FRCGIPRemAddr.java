package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;

/**
 * The IP address of the remote end of a circuit (DLCI) of a group.
 */
public class FRCGIPRemAddr extends ConfigObject
{
	static final String[] KEY = {"Dlci"};

	public FRCGIPRemAddr(DeviceObject container)
	{
		super(container);
		addParam("Dlci", new ConInt(null, 16, 1007));
		addParam("Address", new IPAddress(null));
	}

	public FRCGIPRemAddr()
	{
		this(null);
	}

	/** The same circuit: same DLCI. */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}
}
