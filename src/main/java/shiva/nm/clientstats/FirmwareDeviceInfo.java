package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConString;

/**
 * The boot PROM version of the device as it reports it (raw bytes in a
 * String), for checking an upgrade image against; "VromVersion" is another
 * name of vPROM.
 */
public class FirmwareDeviceInfo extends SNMPEntry
{
	public FirmwareDeviceInfo(DeviceObject container)
	{
		super(container);
		addParam("vPROM", new ConString());
		addAlias("VromVersion", "vPROM");
	}

	public FirmwareDeviceInfo()
	{
		this(null);
	}
}
