/*
 * Stand-in for a remote-access device (the host the program manages): part of the small device
 * program in this package that answers on 127.0.0.1. Not the device's software.
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The configuration file a stand-in device holds: sections of key=value
 * lines, in order, kept as the text it was given.
 */
public class StandinConfig
{
	/** each element: Object[] {section name, Vector of "key=value" lines} */
	Vector sections = new Vector();

	public StandinConfig(byte[] text)
	{
		parse(text, sections);
	}

	public static StandinConfig read(String path) throws IOException
	{
		FileInputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0)
				out.write(b, 0, n);
			return new StandinConfig(out.toByteArray());
		}
		finally {
			in.close();
		}
	}

	static void parse(byte[] text, Vector into)
	{
		String s = new String(text, java.nio.charset.StandardCharsets.ISO_8859_1);
		Vector lines = null;
		String[] all = s.split("\r?\n");
		for (int i = 0; i < all.length; i++) {
			String l = all[i].trim();
			if (l.length() == 0 || l.startsWith(";"))
				continue;
			if (l.startsWith("[") && l.endsWith("]")) {
				lines = new Vector();
				into.addElement(new Object[] {l.substring(1, l.length() - 1), lines});
			}
			else if (lines != null && l.indexOf('=') > 0)
				lines.addElement(l);
		}
	}

	synchronized Object[] find(String name)
	{
		for (int i = 0; i < sections.size(); i++) {
			Object[] s = (Object[])sections.elementAt(i);
			if (((String)s[0]).equalsIgnoreCase(name))
				return s;
		}
		return null;
	}

	/** @return the value of key in section, null when absent */
	public synchronized String get(String section, String key)
	{
		Object[] s = find(section);
		if (s == null)
			return null;
		Vector l = (Vector)s[1];
		for (int i = 0; i < l.size(); i++) {
			String line = (String)l.elementAt(i);
			int eq = line.indexOf('=');
			if (line.substring(0, eq).equalsIgnoreCase(key))
				return line.substring(eq + 1);
		}
		return null;
	}

	/** Sets key in section (both created when absent). */
	public synchronized void set(String section, String key, String value)
	{
		Object[] s = find(section);
		if (s == null) {
			s = new Object[] {section, new Vector()};
			sections.addElement(s);
		}
		Vector l = (Vector)s[1];
		for (int i = 0; i < l.size(); i++) {
			String line = (String)l.elementAt(i);
			if (line.substring(0, line.indexOf('=')).equalsIgnoreCase(key)) {
				l.setElementAt(key + "=" + value, i);
				return;
			}
		}
		l.addElement(key + "=" + value);
	}

	/** Replaces each section of text (a section without lines is removed). */
	public synchronized void merge(byte[] text)
	{
		Vector v = new Vector();
		parse(text, v);
		for (int i = 0; i < v.size(); i++) {
			Object[] s = (Object[])v.elementAt(i);
			Object[] old = find((String)s[0]);
			if (((Vector)s[1]).isEmpty()) {
				if (old != null)
					sections.removeElement(old);
			}
			else if (old != null)
				old[1] = s[1];
			else
				sections.addElement(s);
		}
	}

	/** Replaces the whole configuration by text. */
	public synchronized void replace(byte[] text)
	{
		Vector v = new Vector();
		parse(text, v);
		sections = v;
	}

	/** @return the text of the named sections (all when names is null), CR LF line ends */
	public synchronized byte[] toBytes(String[] names)
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < sections.size(); i++) {
			Object[] s = (Object[])sections.elementAt(i);
			boolean take = names == null;
			for (int k = 0; names != null && k < names.length; k++)
				take |= names[k].equalsIgnoreCase((String)s[0]);
			if (!take)
				continue;
			b.append('[').append(s[0]).append("]\r\n");
			Vector l = (Vector)s[1];
			for (int k = 0; k < l.size(); k++)
				b.append(l.elementAt(k)).append("\r\n");
		}
		return b.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/** @return the number of lines of a section (0 when absent) */
	public synchronized int lineCount(String section)
	{
		Object[] s = find(section);
		return s == null ? 0 : ((Vector)s[1]).size();
	}
}
