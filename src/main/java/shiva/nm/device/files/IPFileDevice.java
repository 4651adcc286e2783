package shiva.nm.device.files;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;

/**
 * Opens a configuration file as the FileDevice its [DeviceTypeInfo]
 * section names (DeviceType, Version). Never throws: getDevice() is null
 * when the file is not a recognized configuration file.
 */
public class IPFileDevice
{
	public static final String TYPE_SECTION = "DeviceTypeInfo";

	protected String filename;
	protected Device device;

	public IPFileDevice(String filename)
	{
		this.filename = filename;
		try {
			ConfigFile f = new ConfigFile();
			f.readFile(filename);
			ConfigSection s = f.getExistingSection(TYPE_SECTION);
			if (s == null)
				return;
			String type = s.getValue("DeviceType");
			String cls = FileDeviceMap.lookup(Integer.parseInt(type.trim()), s.getValue("Version"));
			if (cls != null)
				device = (Device)Class.forName(cls).getConstructor(new Class[] {String.class})
						.newInstance(new Object[] {filename});
		}
		catch (Exception e) {
			device = null;
		}
	}

	/** @return the device of the file, null when not recognized */
	public Device getDevice()
	{
		return device;
	}

	public String getFilename()
	{
		return filename;
	}
}
