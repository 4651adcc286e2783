package shiva.nm.device;

/**
 * A live D56 device with system software 6.0 and later.
 */
public class D566p0Device extends D56Device
{
	public D566p0Device(String host, String password, String community, Object unused)
	{
		super(host, password, community, unused);
	}
}
