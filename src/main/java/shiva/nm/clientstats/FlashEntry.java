/*
 * Holds two flash memory figures of a device, flashTotal and flashAvailable, each as a ConLong
 * parameter.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConLong;

/**
 * The flash memory of the device (bytes).
 */
public class FlashEntry extends SNMPEntry
{
	public FlashEntry(DeviceObject container)
	{
		super(container);
		addParam("flashTotal", new ConLong());
		addParam("flashAvailable", new ConLong());
	}

	/**
	 * Builds the entry without a container.
	 */
	public FlashEntry()
	{
		this(null);
	}
}
