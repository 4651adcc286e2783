package com.pelberel.resources.manager;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * Resource lookups over a list of registered bundles.
 * <p>
 * Bundles are searched in the order they were registered; the first that holds the key (itself
 * or through its includes) gives the value. A key that no bundle holds gives the key itself.
 * Arguments fill "{0}", "{1}"... and the older "%1", "%2"... of a value by plain replacement.
 */
public class ResManager
{
	/** Class name to its key/value table with its includes, shared by every manager. */
	private static final Hashtable flatCache = new Hashtable();

	/** Registered entries: class name to bundle (or to the name alone while not yet loaded). */
	private Vector names = new Vector();
	private Hashtable bundles = new Hashtable();
	private boolean checking;
	private Hashtable reported = new Hashtable();

	public ResManager()
	{
	}

	/**
	 * Registers a bundle by class name, to be loaded at its first lookup. A name already
	 * registered changes nothing.
	 */
	public synchronized void registerBundle(String bundleName)
	{
		if (bundleName == null || names.contains(bundleName))
			return;
		names.addElement(bundleName);
	}

	/** Registers and loads a bundle by class name at once. */
	public synchronized void registerBundleNow(String bundleName) throws ResManagerException
	{
		if (bundleName == null)
			throw new ResManagerException("No resource bundle name given");
		ResourceBundle bundle = load(bundleName);
		if (bundle == null)
			throw new ResManagerException("Cannot load resource bundle " + bundleName);
		if (!names.contains(bundleName))
			names.addElement(bundleName);
		bundles.put(bundleName, bundle);
	}

	/** Registers a bundle object, under its class name. */
	public synchronized void registerBundle(ResourceBundle bundle)
	{
		if (bundle == null)
			return;
		String name = bundle.getClass().getName();
		if (names.contains(name))
			return;
		names.addElement(name);
		bundles.put(name, bundle);
	}

	public synchronized void removeBundle(String bundleName)
	{
		names.removeElement(bundleName);
		bundles.remove(bundleName);
	}

	/** Whether each missing key is reported (once). */
	public synchronized void setChecking(boolean checking)
	{
		this.checking = checking;
	}

	/** The raw value of the key, or null. */
	public synchronized Object getObject(String key)
	{
		if (key == null)
			return null;
		for (int i = 0; i < names.size(); i++)
		{
			String name = (String) names.elementAt(i);
			ResourceBundle bundle = (ResourceBundle) bundles.get(name);
			if (bundle == null)
			{
				bundle = load(name);
				if (bundle == null)
				{
					// Reported once by load; the name stays out of later lookups.
					names.removeElementAt(i--);
					continue;
				}
				bundles.put(name, bundle);
			}
			Object value = flatten(bundle).get(key);
			if (value != null)
				return value;
		}
		return null;
	}

	/** The text of the key; the key itself (the same object) when no bundle holds it. */
	public String get(String key)
	{
		Object value = getObject(key);
		if (value == null)
		{
			missing(key);
			return key;
		}
		return value.toString();
	}

	public String get(String key, String arg)
	{
		return get(key, new Object[] { arg });
	}

	public String get(String key, Object arg)
	{
		return get(key, new Object[] { arg });
	}

	public String get(String key, Object[] args)
	{
		String text = get(key);
		if (text == key || args == null)
			return text;
		return substitute(text, args);
	}

	/** Replaces "{i}" and "%(i+1)" with the i-th argument. */
	static String substitute(String text, Object[] args)
	{
		for (int i = args.length - 1; i >= 0; i--)
		{
			String arg = String.valueOf(args[i]);
			text = replace(text, "{" + i + "}", arg);
			text = replace(text, "%" + (i + 1), arg);
		}
		return text;
	}

	private static String replace(String text, String what, String by)
	{
		int at = text.indexOf(what);
		if (at < 0)
			return text;
		StringBuffer sb = new StringBuffer();
		int from = 0;
		while (at >= 0)
		{
			sb.append(text.substring(from, at)).append(by);
			from = at + what.length();
			at = text.indexOf(what, from);
		}
		sb.append(text.substring(from));
		return sb.toString();
	}

	private void missing(String key)
	{
		synchronized (this)
		{
			if (!checking || key == null || reported.containsKey(key))
				return;
			reported.put(key, key);
		}
		Trace.warning("Missing resource \"" + key + "\" asked by " + caller());
	}

	private static String caller()
	{
		StackTraceElement[] stack = new Throwable().getStackTrace();
		for (int i = 0; i < stack.length; i++)
		{
			String cls = stack[i].getClassName();
			if (!cls.startsWith("com.pelberel.resources.manager.")
				&& !cls.equals("shiva.nm.dialogs.locale.StringTable"))
				return stack[i].toString();
		}
		return "?";
	}

	/** Loads a bundle by class name (with its locale variants); null, reported, when it cannot. */
	static ResourceBundle load(String name)
	{
		try
		{
			return ResourceBundle.getBundle(name);
		}
		catch (MissingResourceException e)
		{
			Trace.warning("Resource bundle " + name + " not found");
		}
		catch (RuntimeException e)
		{
			Trace.warning("Resource bundle " + name + " cannot be loaded : " + e);
		}
		return null;
	}

	/**
	 * The bundle's keys and values with those of its includes (depth first, in the listed order,
	 * a key held earlier winning), built once per bundle class.
	 */
	static Hashtable flatten(ResourceBundle bundle)
	{
		String name = bundle.getClass().getName();
		Hashtable table = (Hashtable) flatCache.get(name);
		if (table == null)
		{
			table = new Hashtable();
			fill(bundle, table, new Vector());
			flatCache.put(name, table);
		}
		return table;
	}

	private static void fill(ResourceBundle bundle, Hashtable table, Vector visited)
	{
		String name = bundle.getClass().getName();
		if (visited.contains(name))
			return;
		visited.addElement(name);

		for (Enumeration e = bundle.getKeys(); e.hasMoreElements(); )
		{
			String key = (String) e.nextElement();
			if (table.containsKey(key))
				continue;
			Object value = bundle.getObject(key);
			if (value != null)
				table.put(key, value);
		}

		String[] includes = includesOf(bundle);
		for (int i = 0; i < includes.length; i++)
		{
			if (includes[i] == null || visited.contains(includes[i]))
				continue;
			ResourceBundle included = load(includes[i]);
			if (included != null)
				fill(included, table, visited);
		}
	}

	/**
	 * The includes of a bundle: its getIncludes(), also when that method is not public or is
	 * static (bundles that are plain ListResourceBundles declare it so).
	 */
	private static String[] includesOf(ResourceBundle bundle)
	{
		if (bundle instanceof ListBundleWithInclude)
			return nonNull(((ListBundleWithInclude) bundle).getIncludes());
		for (Class c = bundle.getClass(); c != null && c != ResourceBundle.class; c = c.getSuperclass())
		{
			try
			{
				Method m = c.getDeclaredMethod("getIncludes", new Class[0]);
				m.setAccessible(true);
				return nonNull((String[]) m.invoke(bundle, new Object[0]));
			}
			catch (NoSuchMethodException e)
			{
				// look in the superclass
			}
			catch (Exception e)
			{
				Trace.warning("Includes of " + bundle.getClass().getName() + " unreadable : " + e);
				break;
			}
		}
		return new String[0];
	}

	private static String[] nonNull(String[] a)
	{
		return (a == null) ? new String[0] : a;
	}
}
