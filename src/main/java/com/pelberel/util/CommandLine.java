package com.pelberel.util;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Options of a command line, by name.
 * <p>
 * "-name value" stores the value as a String ("true" and "false" become Booleans);
 * "-name" followed by another option or by the end stores Boolean.TRUE.
 * {@link #parse(String)} adds the options of a further line, leaving the ones already set.
 */
public class CommandLine
{
	private Hashtable options = new Hashtable();

	public CommandLine(String[] argv)
	{
		if (argv != null)
			addOptions(argv, true);
	}

	/** Splits the line at white space. */
	public CommandLine(String line)
	{
		parse(line);
	}

	/** Adds the options of the line; options already set keep their values. */
	public void parse(String line)
	{
		if (line == null)
			return;
		StringTokenizer st = new StringTokenizer(line);
		Vector v = new Vector();
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
		String[] args = new String[v.size()];
		v.copyInto(args);
		addOptions(args, false);
	}

	private void addOptions(String[] args, boolean replace)
	{
		for (int i = 0; i < args.length; i++)
		{
			String arg = args[i];
			if (arg == null || arg.length() < 2 || arg.charAt(0) != '-')
				continue;
			String name = arg.substring(1);
			Object value = Boolean.TRUE;
			if (i + 1 < args.length && args[i + 1] != null && !args[i + 1].startsWith("-"))
			{
				value = toValue(args[i + 1]);
				i++;
			}
			if (replace || !options.containsKey(name))
				options.put(name, value);
		}
	}

	private static Object toValue(String s)
	{
		if (s.equalsIgnoreCase("true"))
			return Boolean.TRUE;
		if (s.equalsIgnoreCase("false"))
			return Boolean.FALSE;
		return s;
	}

	/** Sets an option to any value, replacing the one set. */
	public void add(String name, Object value)
	{
		if (value == null)
			options.remove(name);
		else
			options.put(name, value);
	}

	/** The value of the option: a String, a Boolean or what {@link #add} stored; null if absent. */
	public Object valueOf(String name)
	{
		return options.get(name);
	}
}
