package shiva.nm.device.files;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigSection;
import shiva.nm.device.Device;

/**
 * Saves the configuration of a device to a file: the configuration part
 * (every section but the user list's), the user list part ([Version],
 * [UserOptions], [Users]) or both; and the file name conventions.
 */
public class ConfigFileHelper
{
	/** the sections of the user list */
	public static final String[] USER_SECTIONS = {"Version", "UserOptions", "Users"};

	static final String CONFIG_EXT = "config";
	static final String USERS_EXT = "users";
	static final String ALL_EXT = "all";

	private ConfigFileHelper()
	{
	}

	public static String getDefaultFileExtension()
	{
		return CONFIG_EXT;
	}

	public static String getDefaultUserExtension()
	{
		return USERS_EXT;
	}

	public static String getDefaultFileAndUserExtension()
	{
		return ALL_EXT;
	}

	public static String makeWildFileName()
	{
		return "*." + CONFIG_EXT;
	}

	public static String makeWildUserName()
	{
		return "*." + USERS_EXT;
	}

	public static String makeWildFileAndUserName()
	{
		return "*." + ALL_EXT;
	}

	/** @return path, with ".ext" appended when its file name has no extension */
	public static String checkFileName(String path, String ext)
	{
		if (path == null)
			return null;
		if (new java.io.File(path).getName().lastIndexOf('.') > 0)
			return path;
		return path + "." + ext;
	}

	static boolean isUserSection(String name)
	{
		for (int i = 0; i < USER_SECTIONS.length; i++)
			if (USER_SECTIONS[i].equalsIgnoreCase(name))
				return true;
		return false;
	}

	/** Saves every section but the user list's. */
	public static boolean saveDeviceConfig(Device device, String path)
	{
		return save(device, path, true, false);
	}

	/** Saves the user list sections. */
	public static boolean saveDeviceUserlist(Device device, String path)
	{
		return save(device, path, false, true);
	}

	/** Saves the whole configuration. */
	public static boolean saveDeviceAll(Device device, String path)
	{
		return save(device, path, true, true);
	}

	static boolean save(Device device, String path, boolean config, boolean users)
	{
		if (device == null || path == null)
			return false;
		Object o = device.get("ConfigFile");
		if (!(o instanceof ConfigFile))
			return false;
		ConfigFile from = (ConfigFile)o;
		ConfigFile out = new ConfigFile();
		Vector v = from.getAllSections();
		for (int i = 0; i < v.size(); i++) {
			ConfigSection s = (ConfigSection)v.elementAt(i);
			if (isUserSection(s.getSectionName()) ? users : config)
				out.addSection((ConfigSection)s.clone());
		}
		try {
			FileOutputStream f = new FileOutputStream(path);
			try {
				f.write(header());
				f.write(out.getFileAsByte());
			}
			finally {
				f.close();
			}
			return true;
		}
		catch (IOException e) {
			return false;
		}
	}

	/** The two comment lines that head a saved file. */
	static byte[] header()
	{
		try {
			String[] a = {ResUtil.get("ID_PRODUCT"), ResUtil.get("ID_VERSION")};
			String source = ResUtil.get("ID_CFGENRATED", ResUtil.get("ID_APPLETINFO", a));
			String version = ResUtil.get("ID_CFFILEVERSION", ResUtil.get("ID_CFVERSION"));
			if (source != null && version != null && source.startsWith(";") && version.startsWith(";"))
				return (source + "\r\n" + version + "\r\n").getBytes("ISO8859_1");
		}
		catch (Exception e) {
		}
		catch (LinkageError e) {
		}
		return new byte[0];
	}
}
