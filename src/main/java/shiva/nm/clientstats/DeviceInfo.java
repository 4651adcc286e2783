package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;

/**
 * What identifies a device: its name, type index, IP address, and, as the
 * device reports them (raw bytes in a String), its MAC address and image
 * version; its hardware version. Read by the device's own reader; the read
 * flag tells whether a read has succeeded.
 */
public class DeviceInfo extends StatsObject
{
	protected boolean readFlag;

	public DeviceInfo(DeviceObject container)
	{
		super(container);
		addParam("DeviceName", new ConString());
		addParam("DeviceType", new ConLong());
		addParam("IPAddress", new ConString());
		addParam("MACAddress", new ConString());
		addParam("ImageVersion", new ConString());
		addParam("HardwareVersion", new ConString());
	}

	public DeviceInfo()
	{
		this(null);
	}

	/** Reads the values; the read flag is set once a read has succeeded. */
	public boolean readDevice()
	{
		boolean ok = readStats();
		status = ok;
		time = System.currentTimeMillis();
		if (ok)
			readFlag = true;
		fireRead();
		return ok;
	}

	/** @return true once the values have been read from the device */
	public boolean getReadFlag()
	{
		return readFlag;
	}
}
