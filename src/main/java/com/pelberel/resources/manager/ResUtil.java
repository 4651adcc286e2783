package com.pelberel.resources.manager;

import java.applet.Applet;
import java.awt.Image;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import com.pelberel.tools.ImageLoader;
import com.pelberel.util.AWTUtil;

import shiva.nm.utilities.Trace;

/**
 * The program's resources: static lookups over one shared {@link ResManager}.
 * <p>
 * Bundles are searched in registration order, first match winning; a missing key gives the key
 * itself. The Applet forms of registration read the bundle's class name from the applet's
 * "resource" parameter.
 */
public class ResUtil
{
	/** The applet parameter naming an applet's resource bundle. */
	static final String PARAM_RESOURCE = "resource";

	private static final ResManager manager = new ResManager();

	private ResUtil() {}

	/** Registers a bundle by class name; it is loaded at its first lookup. */
	public static void registerBundle(String bundleName)
	{
		manager.registerBundle(bundleName);
	}

	public static void registerBundle(ResourceBundle bundle)
	{
		manager.registerBundle(bundle);
	}

	/** Registers the bundle named by the applet's "resource" parameter (nothing if none). */
	public static void registerBundle(Applet applet)
	{
		String name = bundleNameOf(applet);
		if (name != null)
			manager.registerBundle(name);
	}

	/** Registers and loads a bundle at once; ResManagerException when it cannot be loaded. */
	public static void registerBundleNow(String bundleName) throws ResManagerException
	{
		manager.registerBundleNow(bundleName);
	}

	/** Registers and loads the bundle named by the applet's "resource" parameter. */
	public static void registerBundleNow(Applet applet) throws ResManagerException
	{
		String name = bundleNameOf(applet);
		if (name == null)
			throw new ResManagerException("No \"" + PARAM_RESOURCE + "\" parameter given to "
										  + applet.getClass().getName());
		manager.registerBundleNow(name);
	}

	private static String bundleNameOf(Applet applet)
	{
		try
		{
			return applet.getParameter(PARAM_RESOURCE);
		}
		catch (RuntimeException e)
		{
			// An applet without a stub has no parameters.
			return null;
		}
	}

	public static void removeBundle(String bundleName)
	{
		manager.removeBundle(bundleName);
	}

	/** When on, each key that no bundle holds is reported once. */
	public static void setChecking(boolean checking)
	{
		manager.setChecking(checking);
	}

	/** The text of the key; the key itself when no bundle holds it. */
	public static String get(String key)
	{
		return manager.get(key);
	}

	public static String get(String key, String arg)
	{
		return manager.get(key, new Object[] { arg });
	}

	public static String get(String key, String arg1, String arg2)
	{
		return manager.get(key, new Object[] { arg1, arg2 });
	}

	public static String get(String key, String arg1, String arg2, String arg3)
	{
		return manager.get(key, new Object[] { arg1, arg2, arg3 });
	}

	public static String get(String key, String[] args)
	{
		return manager.get(key, (Object[]) args);
	}

	public static String get(String key, Object[] args)
	{
		return manager.get(key, args);
	}

	/** The raw value of the key (a String, Dimension, MenuShortcut...), or null. */
	public static Object getObject(String key)
	{
		return manager.getObject(key);
	}

	/** The keys of that bundle class itself (not its includes), in its table's order. */
	public static Enumeration keys(String bundleClassName)
	{
		Vector keys = new Vector();
		try
		{
			ResourceBundle bundle = (ResourceBundle) Class.forName(bundleClassName).newInstance();
			Method m = findGetContents(bundle.getClass());
			m.setAccessible(true);
			Object[][] contents = (Object[][]) m.invoke(bundle, new Object[0]);
			for (int i = 0; i < contents.length; i++)
				keys.addElement(contents[i][0]);
		}
		catch (Exception e)
		{
			Trace.warning("Keys of " + bundleClassName + " unreadable : " + e);
		}
		return keys.elements();
	}

	private static Method findGetContents(Class c) throws NoSuchMethodException
	{
		for (; c != null; c = c.getSuperclass())
		{
			try
			{
				return c.getDeclaredMethod("getContents", new Class[0]);
			}
			catch (NoSuchMethodException e)
			{
				// look in the superclass
			}
		}
		throw new NoSuchMethodException("getContents");
	}

	/**
	 * The image named by the key's value, under the images directory (resource IDR_GIFS_PATH):
	 * from the class path if it is there, else from the main applet's code base. Null if there
	 * is neither.
	 */
	public static Image getImage(String key)
	{
		String file = get(key);
		Object dirValue = getObject("IDR_GIFS_PATH");
		String dir = (dirValue == null) ? "gifs" : dirValue.toString();
		while (dir.endsWith("/"))
			dir = dir.substring(0, dir.length() - 1);
		while (file.startsWith("/"))
			file = file.substring(1);
		String path = (dir.length() == 0) ? file : dir + "/" + file;

		Object img = ImageLoader.getImage(path);
		if (img != null)
			return (Image) img;
		Applet applet = AWTUtil.getMainApplet();
		if (applet != null && applet.getCodeBase() != null)
			return applet.getImage(applet.getCodeBase(), path);
		return null;
	}
}
