package com.pelberel.nm.plugins;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import shiva.nm.core.ClientObject;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.primitives.Primitive;

/**
 * Loads the plugins of a device's type from the plugin definition file
 * <p>
 * The file (plugins.def beside this class on the class path) has a [DeviceTypes] section that
 * names the group of each device type number (DeviceInfo's DeviceType), e.g. 22=AccessSwitch;
 * a type it does not name uses the group Default. A group's section holds
 * <code>include=OtherGroup</code> lines and plugin lines
 * <code>level|plugin class|menu label|licensing module</code>, e.g.
 * <code>General|shiva.nm.dialogs.ip.IPPlugIn|TCP/IP|Configure</code>. Lines starting with ; are
 * comments. A plugin whose module the licensing scheme refuses is left out.
 */
public class PluginBundleLoader
{
	public static String definitionFile	= "plugins.def";
	static String typesSection			= "DeviceTypes";
	static String defaultGroup			= "Default";
	static String include				= "include=";
	static String separator				= "|";

	// descriptors of the parsed bundle, in the order of the file
	private Vector plugins = new Vector(1);

	/**
	 * Reads the definition file again and keeps the plugins of the device's type
	 *
	 * @param device the device, or a MultiDevice whose first member gives the type
	 * @param scheme the licensing scheme every plugin's module must pass
	 * @return true if any plugin was loaded
	 */
	public boolean parseBundle(Device device, LicensingScheme scheme)
	{
		emptyPluginTable();
		Hashtable sections = readDefinitions();
		if (sections == null)
		{
			return false;
		}
		String group = null;
		String type = getDeviceType(device);
		Vector types = (Vector)sections.get(typesSection);
		if (type != null && types != null)
		{
			for (Enumeration e = types.elements(); e.hasMoreElements(); )
			{
				String line = (String)e.nextElement();
				int i = line.indexOf('=');
				if (i > 0 && line.substring(0, i).trim().equals(type))
				{
					group = line.substring(i + 1).trim();
					break;
				}
			}
		}
		addGroup(sections, group == null ? defaultGroup : group, scheme, new Vector(1));
		return !plugins.isEmpty();
	}

	private void addGroup(Hashtable sections, String group, LicensingScheme scheme, Vector done)
	{
		Vector lines = (Vector)sections.get(group);
		// a group is read once, so includes cannot loop
		if (lines == null || done.contains(group))
		{
			return;
		}
		done.addElement(group);
		for (Enumeration e = lines.elements(); e.hasMoreElements(); )
		{
			String line = (String)e.nextElement();
			if (line.startsWith(include))
			{
				addGroup(sections, line.substring(include.length()).trim(), scheme, done);
				continue;
			}
			StringTokenizer st = new StringTokenizer(line, separator);
			if (st.countTokens() < 4)
			{
				continue;
			}
			String level	= st.nextToken().trim();
			String classID	= st.nextToken().trim();
			String label	= st.nextToken().trim();
			String module	= st.nextToken().trim();
			if (scheme != null && scheme.isLicensed(module))
			{
				plugins.addElement(new PluginDescriptor(level, classID, label, module));
			}
		}
	}

	/**
	 * @return the sections of the definition file, each a Vector of its lines, or null when it
	 * cannot be read
	 */
	Hashtable readDefinitions()
	{
		InputStream in = PluginBundleLoader.class.getResourceAsStream(definitionFile);
		if (in == null)
		{
			return null;
		}
		Hashtable sections = new Hashtable(10);
		Vector lines = null;
		try
		{
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = r.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith(";"))
				{
					continue;
				}
				if (line.startsWith("[") && line.endsWith("]"))
				{
					lines = new Vector(10);
					sections.put(line.substring(1, line.length() - 1).trim(), lines);
				}
				else if (lines != null)
				{
					lines.addElement(line);
				}
			}
			r.close();
		}
		catch (IOException e)
		{
			return null;
		}
		return sections;
	}

	/**
	 * @return the device type number of the device (of a MultiDevice's first member), or null
	 */
	static String getDeviceType(Device device)
	{
		if (device instanceof MultiDevice)
		{
			Enumeration e = ((MultiDevice)device).devices();
			device = e.hasMoreElements() ? (Device)e.nextElement() : null;
		}
		if (device == null)
		{
			return null;
		}
		try
		{
			ClientObject info = device.get("DeviceInfo");
			if (info != null)
			{
				Object type = info.get("DeviceType");
				// read here when the open has not read it yet
				if (type instanceof Primitive && !((Primitive)type).isAssigned() && info instanceof StatsObject)
				{
					((StatsObject)info).readDevice();
				}
				if (type instanceof Primitive && ((Primitive)type).isAssigned())
				{
					return type.toString().trim();
				}
			}
		}
		catch (Exception e)
		{
			// a device whose information cannot be read gets the default plugins
		}
		return null;
	}

	/**
	 * @return the descriptors of the parsed bundle
	 */
	public Enumeration elements()
	{
		return plugins.elements();
	}

	/**
	 * @param level a menu level, e.g. General or General:Static
	 * @return the descriptors of exactly that level
	 */
	public Enumeration getPluginsForLevel(String level)
	{
		Vector v = new Vector(1);
		for (Enumeration e = plugins.elements(); e.hasMoreElements(); )
		{
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (d.getLevel().equals(level))
			{
				v.addElement(d);
			}
		}
		return v.elements();
	}

	/**
	 * @return the descriptor holding the plugin, or null
	 */
	public PluginDescriptor getPluginDescriptor(Pluggable pluggable)
	{
		for (Enumeration e = plugins.elements(); e.hasMoreElements(); )
		{
			PluginDescriptor d = (PluginDescriptor)e.nextElement();
			if (pluggable != null && d.getPlugin() == pluggable)
			{
				return d;
			}
		}
		return null;
	}

	public void emptyPluginTable()
	{
		plugins.removeAllElements();
	}
}
