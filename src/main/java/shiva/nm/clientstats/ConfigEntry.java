package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConTime;

/**
 * The configuration held by the device and when it was last changed.
 */
public class ConfigEntry extends SNMPEntry
{
	public ConfigEntry(DeviceObject container)
	{
		super(container);
		addParam("confName", new ConString());
		addParam("confModificationTime", new ConTime());
	}

	public ConfigEntry()
	{
		this(null);
	}
}
