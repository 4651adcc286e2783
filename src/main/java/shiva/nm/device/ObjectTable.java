package shiva.nm.device;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The registry of a device type: which object each name given to
 * <code>Device.get(name)</code> is, and where it is kept.
 * <p>
 * An entry names
 * <ul>
 * <li>the client class (what <code>get</code> returns and callers cast to),
 * <li>for a configuration object, the section of the configuration file
 * that holds it (the container is then a ConfigDeviceObject), or
 * <li>a DeviceObject class that builds the client object itself (actions,
 * statistics, resources), constructed on the device.
 * </ul>
 * Classes are named by string, so a row may name a class that is not
 * written yet: <code>get</code> then answers null.
 */
public class ObjectTable
{
	/** One row of the table. */
	public static class Entry
	{
		public final String name;
		public final String clientClass;
		public final String section;
		public final String deviceClass;

		public Entry(String name, String clientClass, String section, String deviceClass)
		{
			this.name = name;
			this.clientClass = clientClass;
			this.section = section;
			this.deviceClass = deviceClass;
		}
	}

	protected Hashtable entries = new Hashtable();
	protected Vector names = new Vector();
	/** the table whose rows this one answers when it has none of its own */
	protected ObjectTable base;

	public ObjectTable()
	{
	}

	/**
	 * A table that answers the rows of base (also those added to base
	 * later) unless it has its own row of the same name.
	 */
	public ObjectTable(ObjectTable base)
	{
		this.base = base;
	}

	protected void put(Entry e)
	{
		if (!entries.containsKey(e.name))
			names.addElement(e.name);
		entries.put(e.name, e);
	}

	/**
	 * A configuration object kept in a section of the configuration file.
	 * @param section the section name; null means the object name
	 */
	public ObjectTable addConfig(String name, String clientClass, String section)
	{
		put(new Entry(name, clientClass, section == null ? name : section, null));
		return this;
	}

	/**
	 * Configuration objects, one row each: {name, client class[, section]}.
	 */
	public ObjectTable addConfig(String[][] rows)
	{
		for (int i = 0; i < rows.length; i++)
			addConfig(rows[i][0], rows[i][1], rows[i].length > 2 ? rows[i][2] : null);
		return this;
	}

	/**
	 * An object built by a DeviceObject class (constructed on the device);
	 * when it sets no client object, one of clientClass is constructed on it.
	 */
	public ObjectTable addDeviceObject(String name, String deviceClass, String clientClass)
	{
		put(new Entry(name, clientClass, null, deviceClass));
		return this;
	}

	/** This table answers no row for name, even when its base has one. */
	public ObjectTable remove(String name)
	{
		if (!entries.containsKey(name))
			names.addElement(name);
		entries.put(name, NONE);
		return this;
	}

	static final Entry NONE = new Entry(null, null, null, null);

	/** @return the row of name, null if none */
	public Entry lookup(String name)
	{
		if (name == null)
			return null;
		Entry e = (Entry)entries.get(name);
		if (e == null && base != null)
			return base.lookup(name);
		return e == NONE ? null : e;
	}

	/** @return the names this table answers, its base's included */
	public Enumeration names()
	{
		Vector v = new Vector();
		if (base != null)
			for (Enumeration e = base.names(); e.hasMoreElements();)
				v.addElement(e.nextElement());
		for (int i = 0; i < names.size(); i++) {
			Object n = names.elementAt(i);
			v.removeElement(n);
			if (entries.get(n) != NONE)
				v.addElement(n);
		}
		return v.elements();
	}
}
