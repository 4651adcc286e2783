package shiva.nm.device.discovery;

/**
 * A device found by a discovery: its name and kind.
 */
public class DiscoveredDevice
{
	protected String name;
	protected DeviceType deviceType;
	/** false when the device lacks boot files it needs and must be recovered */
	protected boolean consistent = true;

	public DiscoveredDevice(String name, DeviceType deviceType)
	{
		this.name = name;
		this.deviceType = deviceType;
	}

	public String getName()
	{
		return name;
	}

	public DeviceType getDeviceType()
	{
		return deviceType;
	}

	/** @return whether the device holds all the boot files it needs */
	public boolean isConsistent()
	{
		return consistent;
	}

	public void setConsistent(boolean consistent)
	{
		this.consistent = consistent;
	}
}
