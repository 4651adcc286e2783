package shiva.nm.device;

import java.io.IOException;

/**
 * A configuration file of DeviceLoader type LR.
 */
public class LRFile extends FileDevice
{
	static final ObjectTable TABLE = fileTable(ConfigTables.LR);

	public LRFile(String path) throws IOException
	{
		super(path);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
