package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;

/**
 * The name of an IP filter attached to a serial port.
 */
public class ProtocolIPFilter extends ConfigObject
{
	public ProtocolIPFilter(DeviceObject container)
	{
		super(container);
		addParam("Filter", new ConString((String)null));
	}

	public ProtocolIPFilter()
	{
		this(null);
	}

	/** Two entries are the same filter when they name the same filter. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof ProtocolIPFilter && get("Filter").toString().equalsIgnoreCase(e.get("Filter").toString());
	}
}
