package shiva.nm.device;

import java.io.IOException;

/**
 * A configuration file of DeviceLoader type LRAS, versions before 5p2.
 */
public class LRAS4p5p7File extends FileDevice
{
	static final ObjectTable TABLE = fileTable(ConfigTables.LRAS4p5p7);

	public LRAS4p5p7File(String path) throws IOException
	{
		super(path);
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}
}
