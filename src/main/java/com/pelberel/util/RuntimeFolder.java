package com.pelberel.util;

import java.io.File;

/**
 * The folder of the runtime files (snmj.ini, snm.dev, gifs/, html/, config_templates/, the
 * modem files): the "user.dir" directory, which SNMJ's "-r" and "userdir" options set.
 * Unset, it is the current folder.
 */
public class RuntimeFolder
{
	private RuntimeFolder() {}

	/** Makes the named folder the runtime folder; a name that is no folder changes nothing. */
	public static void set(String name)
	{
		if (name != null && new File(name).isDirectory())
			System.setProperty("user.dir", new File(name).getAbsolutePath());
	}

	/** The file's name in the runtime folder; an absolute name is left as it is. */
	public static String file(String name)
	{
		if (name == null || new File(name).isAbsolute())
			return name;
		return new File(System.getProperty("user.dir"), name).getPath();
	}
}
