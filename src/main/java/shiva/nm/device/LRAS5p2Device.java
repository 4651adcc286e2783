package shiva.nm.device;

/**
 * A live access switch of DeviceLoader version 5p2 and later.
 */
public class LRAS5p2Device extends ShivOS4p5p7BaseDevice
{
	static final ObjectTable TABLE = liveTable(ConfigTables.LRAS5p2);

	public LRAS5p2Device(String host)
	{
		this(host, null, "public", null);
	}

	public LRAS5p2Device(String host, String password)
	{
		this(host, password, "public", null);
	}

	/** @param unused not read */
	public LRAS5p2Device(String host, String password, String community, Object unused)
	{
		super(host, password, community);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
