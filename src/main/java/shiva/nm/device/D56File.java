package shiva.nm.device;

import java.io.IOException;

/**
 * A configuration file of DeviceLoader type D56.
 */
public class D56File extends FileDevice
{
	static final ObjectTable TABLE = fileTable(ConfigTables.D56);

	public D56File(String path) throws IOException
	{
		super(path);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
