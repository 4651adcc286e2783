package shiva.nm.device;

/**
 * A live LAN rover; LR4p5p4Device and LR5p0Device name its versions.
 */
public class LRDevice extends LiveDevice
{
	static final ObjectTable TABLE = liveTable(ConfigTables.LR);

	public LRDevice(String host, String password)
	{
		super(host, password, "public");
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
