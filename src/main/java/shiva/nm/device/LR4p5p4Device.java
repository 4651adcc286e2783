package shiva.nm.device;

/**
 * A live LAN rover of DeviceLoader version 4p5p4 (before 5p0).
 */
public class LR4p5p4Device extends LRDevice
{
	public LR4p5p4Device(String host, String password)
	{
		super(host, password);
	}
}
