/*
 * A live device whose getObjectTable answers the D56 configuration rows plus the actions and
 * statistics liveTable adds.
 */
package shiva.nm.device;

/**
 * A live D56 device.
 */
public class D56Device extends LRAS5p2Device
{
	static final ObjectTable TABLE = liveTable(ConfigTables.D56);

	public D56Device(String host, String password, String community, Object unused)
	{
		super(host, password, community, unused);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
