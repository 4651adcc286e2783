package shiva.nm.device;

import java.io.IOException;

/**
 * A configuration file of DeviceLoader type LRAS, version 5p2 and later.
 */
public class LRAS5p2File extends FileDevice
{
	static final ObjectTable TABLE = fileTable(ConfigTables.LRAS5p2);

	public LRAS5p2File(String path) throws IOException
	{
		super(path);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
