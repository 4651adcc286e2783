/*
 * A live VPAC device: it works as LRAS5p2Device does but answers with its own object table, built
 * once from ConfigTables.VPAC5p5 and shared by every instance.
 */
package shiva.nm.device;

/**
 * A live VPAC device (system software 5.5 and later).
 */
public class VPAC5p5Device extends LRAS5p2Device
{
	static final ObjectTable TABLE = liveTable(ConfigTables.VPAC5p5);

	public VPAC5p5Device(String host, String password)
	{
		this(host, password, "public", null);
	}

	public VPAC5p5Device(String host, String password, String community, Object unused)
	{
		super(host, password, community, unused);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
