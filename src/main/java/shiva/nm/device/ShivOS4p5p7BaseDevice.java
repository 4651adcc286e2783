package shiva.nm.device;

/**
 * The base of the live access-switch family (system software 4.5.7 and
 * later): LRAS4p5p7Device, LRAS5p2Device and the types built on it.
 */
public class ShivOS4p5p7BaseDevice extends LiveDevice
{
	public ShivOS4p5p7BaseDevice(String host, String password, String community)
	{
		super(host, password, community);
	}
}
