package com.pelberel.io;

import java.io.PrintWriter;
import java.util.Vector;

/**
 * One [section] of an {@link IniFile}: its key=value entries in file order. Keys are matched
 * without regard to case.
 */
public class IniSection
{
	private String name;
	private Vector keys = new Vector();
	private Vector values = new Vector();

	IniSection(String name)
	{
		this.name = name;
	}

	String getName()
	{
		return name;
	}

	/** The value of the entry, or null when there is none. */
	public String getValue(String key)
	{
		int i = indexOf(key);
		return (i < 0) ? null : (String) values.elementAt(i);
	}

	/** Sets the entry, replacing the value of an entry of that key. */
	public void addPair(String key, String value)
	{
		int i = indexOf(key);
		if (i < 0)
		{
			keys.addElement(key);
			values.addElement(value);
		}
		else
			values.setElementAt(value, i);
	}

	/** The entries' keys, in file order. */
	public Vector getAllEntryNames()
	{
		return (Vector) keys.clone();
	}

	private int indexOf(String key)
	{
		for (int i = 0; i < keys.size(); i++)
		{
			if (((String) keys.elementAt(i)).equalsIgnoreCase(key))
				return i;
		}
		return -1;
	}

	void write(PrintWriter out)
	{
		out.println("[" + name + "]");
		for (int i = 0; i < keys.size(); i++)
		{
			Object v = values.elementAt(i);
			out.println(keys.elementAt(i) + "=" + (v == null ? "" : v));
		}
	}
}
