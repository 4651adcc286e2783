/*
 * A live device answering the LRAS4p5p7 rows plus the live actions and statistics.
 */
package shiva.nm.device;

/**
 * A live access switch of DeviceLoader version 4p5p7.
 */
public class LRAS4p5p7Device extends ShivOS4p5p7BaseDevice
{
	static final ObjectTable TABLE = liveTable(ConfigTables.LRAS4p5p7);

	public LRAS4p5p7Device(String host)
	{
		this(host, "public", null);
	}

	/**
	 * Community comes before password here; the base takes them reversed.
	 */
	public LRAS4p5p7Device(String host, String community, String password)
	{
		super(host, password, community);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
