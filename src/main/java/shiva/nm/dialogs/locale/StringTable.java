package shiva.nm.dialogs.locale;

import java.applet.Applet;

import com.pelberel.resources.manager.ResUtil;

/**
 * The older name of the program's resource store: every lookup goes to {@link ResUtil}.
 */
public class StringTable
{
	private StringTable() {}

	/** Registers the resource bundle named by the applet's "resource" parameter. */
	public static void selectLocale(Applet applet)
	{
		ResUtil.registerBundle(applet);
	}

	public static String get(String key)
	{
		return ResUtil.get(key);
	}

	public static String get(String key, String arg1)
	{
		return ResUtil.get(key, arg1);
	}

	public static String get(String key, String arg1, String arg2)
	{
		return ResUtil.get(key, arg1, arg2);
	}

	public static String get(String key, String arg1, String arg2, String arg3)
	{
		return ResUtil.get(key, new String[] { arg1, arg2, arg3 });
	}

	public static String get(String key, String arg1, String arg2, String arg3, String arg4)
	{
		return ResUtil.get(key, new String[] { arg1, arg2, arg3, arg4 });
	}

	public static String get(String key, String[] args)
	{
		return ResUtil.get(key, args);
	}
}
