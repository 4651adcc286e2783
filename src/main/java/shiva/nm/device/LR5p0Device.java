package shiva.nm.device;

/**
 * A live LAN rover of DeviceLoader version 5p0 and later.
 */
public class LR5p0Device extends LRDevice
{
	public LR5p0Device(String host, String password)
	{
		super(host, password);
	}
}
