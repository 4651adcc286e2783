package shiva.nm.core;

import shiva.nm.device.Device;

/**
 * The device side of a top-level configuration object or list: it binds
 * the object to one section of its device's working ConfigFile.
 */
public class ConfigDeviceObject extends DeviceObject implements ConfigListable
{
	protected String sectionName;

	public ConfigDeviceObject(Device device, String sectionName)
	{
		super(device);
		this.sectionName = sectionName;
	}

	public String getSectionName()
	{
		return sectionName;
	}

	public ConfigFile getConfigFile()
	{
		return getDevice() == null ? null : getDevice().getConfigFile();
	}

	/**
	 * Reads o (the top-level object, or a part of it whose keys start with
	 * prefix) from the section; a missing section leaves every field unassigned.
	 */
	public boolean readObject(ConfigObject o, String prefix)
	{
		ConfigFile f = getConfigFile();
		if (f == null)
			return false;
		o.readSection(f.getExistingSection(sectionName), prefix);
		return true;
	}

	/** Writes the top-level object o into its section; the device is then modified. */
	public boolean writeObject(ConfigObject o)
	{
		ConfigFile f = getConfigFile();
		if (f == null)
			return false;
		o.writeSection(f.getSection(sectionName), "");
		getDevice().setModified(true);
		return true;
	}
}
