/*
 * Six parameters hold the version data of a device: the hardware as a ConStringTable, its revision
 * and software architecture as text, and vImage, vPROM and vBoot as LRASSystemVersionString
 * values.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASSystemVersionString;

/**
 * The hardware and software versions of the device.
 */
public class SystemVersionEntry extends SNMPEntry
{
	public SystemVersionEntry(DeviceObject container)
	{
		super(container);
		addParam("vHardware", new ConStringTable());
		addParam("vHardwareRev", new ConString());
		addParam("vSoftwareArch", new ConString());
		addParam("vImage", new LRASSystemVersionString());
		addParam("vPROM", new LRASSystemVersionString());
		addParam("vBoot", new LRASSystemVersionString());
	}

	public SystemVersionEntry()
	{
		this(null);
	}
}
