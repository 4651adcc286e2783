/*
 * Serves a live D56 device whose object registry is the D56 one plus a T1AutoDetect action.
 */
package shiva.nm.device;

/**
 * A live D56 device with system software 6.0 and later.
 */
public class D566p0Device extends D56Device
{
	/**
	 * Names not added here fall back to D56Device.TABLE through the base lookup.
	 */
	static final ObjectTable TABLE = new ObjectTable(D56Device.TABLE).addDeviceObject("T1AutoDetect",
			"shiva.nm.deviceaction.lras.v6p0.LRAST1AutoDetect", "shiva.nm.clientaction.T1AutoDetect");

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}

	public D566p0Device(String host, String password, String community, Object unused)
	{
		super(host, password, community, unused);
	}
}
