package shiva.nm.core.tftp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The bootptab of a BOOTP server already running on this host: one host a
 * line, <code>name:tag=value:tag=value:</code> (ht hardware type, ha
 * hardware address, ip address, hd home folder of the boot files, T128 the
 * device type); '#' starts a comment, a line ending in '\' goes on in the
 * next.
 */
public class BOOTPTab
{
	public static final String DEFAULT_FILE = "/etc/bootptab";

	protected File file;

	/** Opens /etc/bootptab; false when it is not there. */
	public boolean open()
	{
		return open(DEFAULT_FILE);
	}

	/** Opens the bootptab name; false when it is not there. */
	public boolean open(String name)
	{
		file = new File(name);
		return file.isFile();
	}

	/** Adds a host line for a device (in place of a line for the same address). */
	public boolean addEntry(String name, long type, String mac, String ip, String tftpDir)
	{
		delEntry(ip);
		String line = name.replace(':', '_').replace(' ', '_') + ":ht=1:ha=" + BootMapFile.hex(mac).toUpperCase()
			+ ":ip=" + ip + ":hd=" + tftpDir + ":T128=" + type + ":";
		try {
			PrintWriter out = new PrintWriter(new FileWriter(file, true));
			out.println(line);
			out.close();
			return !out.checkError();
		}
		catch (IOException e) {
			return false;
		}
	}

	/** Removes the host lines of address ip. */
	public boolean delEntry(String ip)
	{
		try {
			Vector lines = readLines();
			PrintWriter out = new PrintWriter(new FileWriter(file));
			for (int i = 0; i < lines.size(); i++) {
				String l = (String)lines.elementAt(i);
				if (!ip.equals(parse(l).ipAddress))
					out.println(l);
			}
			out.close();
			return !out.checkError();
		}
		catch (IOException e) {
			return false;
		}
	}

	/** @return the host line of the device with this MAC, null when none */
	public BootpEntry getByMac(String mac) throws IOException
	{
		String m = BootMapFile.hex(mac);
		Vector lines = readLines();
		for (int i = 0; i < lines.size(); i++) {
			BootpEntry e = parse((String)lines.elementAt(i));
			if (m.length() > 0 && BootMapFile.hex(e.hardwareAddress).equals(m))
				return e;
		}
		return null;
	}

	/** @return the logical lines, continuations joined (comments kept as they are) */
	Vector readLines() throws IOException
	{
		Vector v = new Vector();
		BufferedReader in = new BufferedReader(new FileReader(file));
		try {
			String line, cur = null;
			while ((line = in.readLine()) != null) {
				cur = cur == null ? line : cur + line.trim();
				if (cur.endsWith("\\") && !cur.trim().startsWith("#"))
					cur = cur.substring(0, cur.length() - 1);
				else {
					v.addElement(cur);
					cur = null;
				}
			}
			if (cur != null)
				v.addElement(cur);
		}
		finally {
			in.close();
		}
		return v;
	}

	static BootpEntry parse(String line)
	{
		BootpEntry e = new BootpEntry();
		e.line = line;
		String l = line.trim();
		if (l.length() == 0 || l.startsWith("#"))
			return e;
		String[] f = l.split(":");
		e.name = f[0].trim();
		for (int i = 1; i < f.length; i++) {
			String t = f[i].trim();
			int eq = t.indexOf('=');
			if (eq < 0)
				continue;
			String k = t.substring(0, eq), v = t.substring(eq + 1);
			if (k.equals("ha")) e.hardwareAddress = v;
			else if (k.equals("ip")) e.ipAddress = v;
			else if (k.equals("hd")) e.homeDirectory = v;
		}
		return e;
	}
}
