package shiva.nm.device.files;

/**
 * Which FileDevice class reads the configuration file of a device type
 * (the number kept as DeviceType in the file's [DeviceTypeInfo] section,
 * as DeviceInfo's DeviceType) and version (Version, e.g. "5p2"; versions
 * compare as strings).
 */
public class FileDeviceMap
{
	static final String D = "shiva.nm.device.";

	/** {Ethernet type, Token Ring type, class before version 5p2, class from 5p2 on} */
	static final Object[][] MAP = {
		{Integer.valueOf(22), Integer.valueOf(23), D + "LRAS4p5p7File", D + "LRAS5p2File"},
		{Integer.valueOf(24), Integer.valueOf(28), D + "LRAS4p5p7File", D + "LRAS5p2File"},
		{Integer.valueOf(34), Integer.valueOf(-1), D + "LRAS4p5p7File", D + "LRAS5p2File"},
		{Integer.valueOf(20), Integer.valueOf(21), D + "LRFile", D + "LRFile"},
		{Integer.valueOf(30), Integer.valueOf(-1), D + "D56File", D + "D56File"},
		{Integer.valueOf(31), Integer.valueOf(-1), D + "D56File", D + "D56File"},
		{Integer.valueOf(32), Integer.valueOf(33), D + "VPAC5p5File", D + "VPAC5p5File"},
	};

	static final String V5P2 = "5p2";

	private FileDeviceMap()
	{
	}

	/** @return the class name for type and version, null when unknown */
	public static String lookup(int type, String version)
	{
		for (int i = 0; i < MAP.length; i++) {
			if (((Integer)MAP[i][0]).intValue() == type || ((Integer)MAP[i][1]).intValue() == type) {
				if (version != null && version.compareTo(V5P2) >= 0)
					return (String)MAP[i][3];
				return (String)MAP[i][2];
			}
		}
		return null;
	}

	/** @return the device type numbers a FileDevice class reads (the first row naming it) */
	public static SAPAndFWType reverseLookup(String className)
	{
		for (int i = 0; i < MAP.length; i++)
			if (className.equals(MAP[i][2]) || className.equals(MAP[i][3]))
				return new SAPAndFWType(((Integer)MAP[i][0]).intValue(), ((Integer)MAP[i][1]).intValue());
		return new SAPAndFWType(-1, -1);
	}
}
