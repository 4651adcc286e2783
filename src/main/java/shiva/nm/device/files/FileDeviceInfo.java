/*
 * Fills a DeviceInfo statistics object from the device's configuration file, reading each field
 * from a fixed section and key. A field the object lacks, or holds as something other than a
 * Primitive, is left untouched.
 */
package shiva.nm.device.files;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.core.StatsReader;
import shiva.nm.device.FileDevice;
import shiva.nm.primitives.Primitive;

/**
 * DeviceInfo of a file device: DeviceName from [System] Name, DeviceType
 * from [DeviceTypeInfo] DeviceType, IPAddress from [Ethernet:IP] Address
 * (or [Token_Ring:IP]).
 */
public class FileDeviceInfo extends DeviceObject implements StatsReader
{
	public FileDeviceInfo(FileDevice device)
	{
		super(device);
	}

	public boolean read(StatsObject obj)
	{
		ConfigFile f = getDevice().getConfigFile();
		set(obj, "DeviceName", value(f, "System", "Name"));
		set(obj, "DeviceType", value(f, IPFileDevice.TYPE_SECTION, "DeviceType"));
		// The Token Ring address is used only when the Ethernet lookup gives null, so a file with
		// both sections reports the Ethernet address.
		String ip = value(f, "Ethernet:IP", "Address");
		set(obj, "IPAddress", ip != null ? ip : value(f, "Token_Ring:IP", "Address"));
		// Always reports success, even when every section is missing and the fields were given
		// null.
		return true;
	}

	static String value(ConfigFile f, String section, String key)
	{
		ConfigSection s = f.getExistingSection(section);
		return s == null ? null : s.getValue(key);
	}

	static void set(StatsObject obj, String field, String value)
	{
		Object o = obj.get(field);
		if (o instanceof Primitive)
			((Primitive)o).init(value);
	}
}
