package shiva.nm.device;

import java.io.IOException;

/**
 * A configuration file of DeviceLoader type VPAC.
 */
public class VPAC5p5File extends FileDevice
{
	static final ObjectTable TABLE = fileTable(ConfigTables.VPAC5p5);

	public VPAC5p5File(String path) throws IOException
	{
		super(path);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
