package shiva.nm.device;

import java.io.IOException;

import shiva.nm.core.ConfigFile;
import shiva.nm.device.files.ConfigFileHelper;

/**
 * A device whose configuration is a file on disk. The constructor reads
 * the file into the working ConfigFile and into the backup (the state last
 * read or saved). Registered besides the configuration objects of its
 * type: ConfigFile, AddressInfo (host = the path), GetConfig (re-read the
 * file), GetUserList (nothing to fetch), ApplyChanges (write the file),
 * DeviceInfo (from [System] and [DeviceTypeInfo]).
 */
public class FileDevice extends Device
{
	static final String F = "shiva.nm.device.files.";
	static final String A = "shiva.nm.clientaction.";

	protected String path;
	protected ConfigFile backup = new ConfigFile();

	/** @return a table with the rows of base and the objects every file device has */
	protected static ObjectTable fileTable(ObjectTable base)
	{
		return new ObjectTable(base)
			.addDeviceObject("ApplyChanges", F + "FileApplyChanges", A + "ApplyChanges")
			.addDeviceObject("GetConfig", F + "FileGetConfig", A + "GetConfig")
			.addDeviceObject("GetUserList", F + "FileGetUserList", A + "GetUserList")
			.addDeviceObject("DeviceInfo", F + "FileDeviceInfo", "shiva.nm.clientstats.DeviceInfo");
	}

	public FileDevice(String path) throws IOException
	{
		this.path = path;
		configFile.readFile(path);
		backup.parse(configFile.getFileAsByte());
		AddressInfo ai = new AddressInfo();
		ai.setHost(path);
		put("AddressInfo", ai);
	}

	/** @return the path of the file */
	public String getPath()
	{
		return path;
	}

	/** @return the configuration as last read or saved */
	public ConfigFile getBackupConfigFile()
	{
		return backup;
	}

	/** Writes the working configuration to the file; true when written. */
	public boolean save()
	{
		if (!ConfigFileHelper.saveDeviceAll(this, path))
			return false;
		setModified(false);
		return true;
	}

	/** Reads the file again into the working configuration and the backup. */
	public boolean reload()
	{
		try {
			configFile.readFile(path);
		}
		catch (IOException e) {
			return false;
		}
		backup.parse(configFile.getFileAsByte());
		setModified(false);
		rereadConfig();
		return true;
	}
}
