package com.pelberel.io;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Vector;

/**
 * An INI file in memory: [section] headings, key=value entries, comment lines starting with ';'
 * or '#'. Section names are matched without regard to case; sections keep their file order.
 */
public class IniFile
{
	private Vector sections = new Vector();

	public IniFile()
	{
	}

	/**
	 * Reads the file (a path, or a URL such as "file:..." or "http:..."), adding its sections
	 * to the ones held. Entries before any heading are ignored.
	 */
	public void readFile(String fileName) throws IOException
	{
		InputStream in;
		if (fileName.indexOf(":/") > 1)
			in = new URL(fileName).openStream();
		else
			in = new FileInputStream(fileName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		try
		{
			IniSection current = null;
			String line;
			while ((line = reader.readLine()) != null)
			{
				line = line.trim();
				if (line.length() == 0 || line.startsWith(";") || line.startsWith("#"))
					continue;
				if (line.startsWith("["))
				{
					int end = line.indexOf(']');
					String name = line.substring(1, (end < 0) ? line.length() : end).trim();
					addSection(name);
					current = getSection(name);
				}
				else if (current != null)
				{
					int eq = line.indexOf('=');
					if (eq < 0)
						current.addPair(line, "");
					else
						current.addPair(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
				}
			}
		}
		finally
		{
			reader.close();
		}
	}

	/** Writes every section to the file, replacing it. */
	public void writeFile(String fileName) throws IOException
	{
		PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(fileName), "ISO-8859-1"));
		try
		{
			for (int i = 0; i < sections.size(); i++)
			{
				if (i > 0)
					out.println();
				((IniSection) sections.elementAt(i)).write(out);
			}
		}
		finally
		{
			out.close();
		}
		if (out.checkError())
			throw new IOException("Cannot write " + fileName);
	}

	public boolean hasSection(String name)
	{
		return getSection(name) != null;
	}

	/** The section, or null. */
	public IniSection getSection(String name)
	{
		for (int i = 0; i < sections.size(); i++)
		{
			IniSection s = (IniSection) sections.elementAt(i);
			if (s.getName().equalsIgnoreCase(name))
				return s;
		}
		return null;
	}

	/** Adds an empty section, unless one of that name is there already. */
	public void addSection(String name)
	{
		if (!hasSection(name))
			sections.addElement(new IniSection(name));
	}

	/** The section names, in file order. */
	public Vector getAllSectionNames()
	{
		Vector names = new Vector(sections.size());
		for (int i = 0; i < sections.size(); i++)
			names.addElement(((IniSection) sections.elementAt(i)).getName());
		return names;
	}

	/**
	 * The names of the sections matching the pattern, in file order. In the pattern '*' stands
	 * for any run of characters and '?' for any one character.
	 */
	public Vector getSectionsByPattern(boolean ignoreCase, String pattern)
	{
		Vector names = new Vector();
		if (ignoreCase)
			pattern = pattern.toLowerCase();
		for (int i = 0; i < sections.size(); i++)
		{
			String name = ((IniSection) sections.elementAt(i)).getName();
			if (matches(pattern, 0, ignoreCase ? name.toLowerCase() : name, 0))
				names.addElement(name);
		}
		return names;
	}

	private static boolean matches(String p, int pi, String s, int si)
	{
		while (pi < p.length())
		{
			char c = p.charAt(pi);
			if (c == '*')
			{
				for (int k = si; k <= s.length(); k++)
				{
					if (matches(p, pi + 1, s, k))
						return true;
				}
				return false;
			}
			if (si >= s.length() || (c != '?' && c != s.charAt(si)))
				return false;
			pi++;
			si++;
		}
		return si == s.length();
	}
}
