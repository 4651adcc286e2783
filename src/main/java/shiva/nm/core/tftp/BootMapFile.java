package shiva.nm.core.tftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * A boot map: which files each device (by name, IP or MAC address) is given
 * when it boots from this program's BOOTP and TFTP servers. A text file of
 * one section an entry:
 * <pre>
 * [name]
 * IPAddress=a.b.c.d
 * MACAddress=12 hex digits
 * DeviceType=n
 * VROM=file
 * Image=file
 * Config=file
 * Slot=file
 * </pre>
 * The file lies in the folder of setting shiva.nm.bootmap.dir (a system
 * property; default the current folder).
 */
public class BootMapFile
{
	public static final String DEFAULT_FILE = "boot.map";
	static final String[] KEYS = {"IPAddress", "MACAddress", "DeviceType", "VROM", "Image", "Config", "Slot"};

	protected File file;
	protected Vector entries = new Vector();
	protected boolean opened;

	public BootMapFile()
	{
		this(DEFAULT_FILE);
	}

	public BootMapFile(String name)
	{
		String dir = System.getProperty("shiva.nm.bootmap.dir");
		file = dir == null || new File(name).isAbsolute() ? new File(name) : new File(dir, name);
	}

	/** @return whether the map file is there to be read */
	public boolean open()
	{
		opened = file.isFile() && file.canRead();
		return opened;
	}

	/** Lets go of the file; the entries read stay. */
	public void delete()
	{
		opened = false;
	}

	/** Forgets every entry. */
	public void empty()
	{
		entries.removeAllElements();
	}

	/** Reads the entries of the file; false when it cannot be read. */
	public boolean loadFile()
	{
		Vector v = new Vector();
		BootMapEntry e = null;
		try {
			BufferedReader in = new BufferedReader(new FileReader(file));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					line = line.trim();
					if (line.startsWith("[") && line.endsWith("]")) {
						e = new BootMapEntry();
						e.name = line.substring(1, line.length() - 1);
						v.addElement(e);
					}
					else if (e != null && line.indexOf('=') > 0)
						set(e, line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
				}
			}
			finally {
				in.close();
			}
		}
		catch (IOException ex) {
			return false;
		}
		entries = v;
		return true;
	}

	/** Writes every entry to the file; false when it cannot be written. */
	public boolean saveFile()
	{
		try {
			PrintWriter out = new PrintWriter(new FileWriter(file));
			for (int i = 0; i < entries.size(); i++) {
				BootMapEntry e = (BootMapEntry)entries.elementAt(i);
				out.println("[" + e.name + "]");
				for (int k = 0; k < KEYS.length; k++)
					out.println(KEYS[k] + "=" + get(e, KEYS[k]));
			}
			out.close();
			return !out.checkError();
		}
		catch (IOException ex) {
			return false;
		}
	}

	/** Adds entry under name, in place of an entry of that name. */
	public void addEntry(BootMapEntry entry, String name)
	{
		entry.name = name;
		BootMapEntry old = getEntryOnName(name);
		if (old != null)
			entries.setElementAt(entry, entries.indexOf(old));
		else
			entries.addElement(entry);
	}

	public BootMapEntry getEntryOnName(String name)
	{
		for (int i = 0; name != null && i < entries.size(); i++)
			if (((BootMapEntry)entries.elementAt(i)).name.equalsIgnoreCase(name))
				return (BootMapEntry)entries.elementAt(i);
		return null;
	}

	public BootMapEntry getEntryOnIP(String address)
	{
		for (int i = 0; address != null && i < entries.size(); i++)
			if (((BootMapEntry)entries.elementAt(i)).ipAddress.equals(address.trim()))
				return (BootMapEntry)entries.elementAt(i);
		return null;
	}

	/** MACs match in any case, with or without separators (: - .). */
	public BootMapEntry getEntryOnMac(String mac)
	{
		if (mac == null)
			return null;
		String m = hex(mac);
		for (int i = 0; m.length() > 0 && i < entries.size(); i++)
			if (hex(((BootMapEntry)entries.elementAt(i)).macAddress).equals(m))
				return (BootMapEntry)entries.elementAt(i);
		return null;
	}

	public Vector getEntries()
	{
		return entries;
	}

	/** @return the hex digits of s, lower case */
	public static String hex(String s)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; s != null && i < s.length(); i++)
			if (Character.digit(s.charAt(i), 16) >= 0)
				b.append(Character.toLowerCase(s.charAt(i)));
		return b.toString();
	}

	static void set(BootMapEntry e, String key, String value)
	{
		if (key.equalsIgnoreCase("IPAddress")) e.ipAddress = value;
		else if (key.equalsIgnoreCase("MACAddress")) e.macAddress = value;
		else if (key.equalsIgnoreCase("VROM")) e.vromFile = value;
		else if (key.equalsIgnoreCase("Image")) e.imagFile = value;
		else if (key.equalsIgnoreCase("Config")) e.confFile = value;
		else if (key.equalsIgnoreCase("Slot")) e.slotFile = value;
		else if (key.equalsIgnoreCase("DeviceType"))
			try {
				e.deviceType = Integer.parseInt(value);
			}
			catch (NumberFormatException ex) {
			}
	}

	static String get(BootMapEntry e, String key)
	{
		String v = key.equals("IPAddress") ? e.ipAddress : key.equals("MACAddress") ? e.macAddress
			: key.equals("DeviceType") ? String.valueOf(e.deviceType) : key.equals("VROM") ? e.vromFile
			: key.equals("Image") ? e.imagFile : key.equals("Config") ? e.confFile : e.slotFile;
		return v == null ? "" : v;
	}
}
