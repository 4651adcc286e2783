package shiva.nm.device.discovery;

/**
 * A device found by a discovery: its name and kind.
 */
public class DiscoveredDevice
{
	protected String name;
	protected DeviceType deviceType;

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
}
