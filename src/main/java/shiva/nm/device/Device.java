package shiva.nm.device;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;

import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigDeviceObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;

/**
 * A managed device (live, or a configuration file). <code>get(name)</code>
 * answers the object registered under name, built on first use from the
 * device type's ObjectTable and the same instance on every later call;
 * null when the device has no such object. Configuration objects read and
 * write the device's working ConfigFile.
 */
public class Device
{
	/** name -> DeviceObject, the objects built so far */
	protected Hashtable objects = new Hashtable();
	/** the working configuration */
	protected ConfigFile configFile = new ConfigFile();
	protected boolean modified;
	protected boolean closed;
	protected boolean closeDelayed;

	/** The working configuration is registered as "ConfigFile". */
	public Device()
	{
		put("ConfigFile", configFile);
	}

	/** The registry of this device type; a subclass answers its own. */
	protected ObjectTable getObjectTable()
	{
		return EMPTY;
	}

	static final ObjectTable EMPTY = new ObjectTable();

	/**
	 * @return the object registered under name (the same instance each
	 * time), null when the device has none
	 */
	public ClientObject get(String name)
	{
		if (name == null)
			return null;
		synchronized (objects) {
			DeviceObject d = (DeviceObject)objects.get(name);
			if (d == null) {
				d = createDeviceObject(name);
				if (d == null)
					return null;
				objects.put(name, d);
				ClientObject c = d.getClientObject();
				if (c != null) {
					c.setClientObjectName(name);
					if (c instanceof ConfigObject && c.getContainer() instanceof ConfigDeviceObject)
						((ConfigObject)c).readDevice();
				}
			}
			return d.getClientObject();
		}
	}

	/** Registers a ready-built object under name. */
	public void put(String name, ClientObject c)
	{
		DeviceObject d = c.getContainer();
		if (d == null || d.getClientObject() != c) {
			d = new DeviceObject(this);
			d.setClientObject(c);
			if (c.getContainer() == null)
				c.setContainer(d);
		}
		c.setClientObjectName(name);
		synchronized (objects) {
			objects.put(name, d);
		}
	}

	/** @return the DeviceObject of name when it has been built, else null */
	public DeviceObject getDeviceObject(String name)
	{
		return (DeviceObject)objects.get(name);
	}

	/** @return the names of the objects built so far */
	public Enumeration builtNames()
	{
		return objects.keys();
	}

	/** Builds the DeviceObject of name from the table, null when there is none. */
	protected DeviceObject createDeviceObject(String name)
	{
		ObjectTable.Entry e = getObjectTable().lookup(name);
		if (e == null)
			return null;
		try {
			DeviceObject d;
			if (e.deviceClass != null) {
				d = (DeviceObject)construct(Class.forName(e.deviceClass), this);
				if (d.getDevice() == null)
					d.setDevice(this);
			}
			else
				d = new ConfigDeviceObject(this, e.section);
			if (d.getClientObject() == null && e.clientClass != null) {
				ClientObject c = (ClientObject)construct(Class.forName(e.clientClass), d);
				if (c.getContainer() == null)
					c.setContainer(d);
				d.setClientObject(c);
			}
			return d;
		}
		catch (Throwable x) {
			// the class of this row is not available: the device has no such object
			return null;
		}
	}

	/**
	 * Constructs c on arg: through a public one-argument constructor that
	 * takes arg, else through the no-argument one.
	 */
	public static Object construct(Class c, Object arg) throws Exception
	{
		Constructor[] cs = c.getConstructors();
		for (int i = 0; i < cs.length; i++) {
			Class[] t = cs[i].getParameterTypes();
			if (t.length == 1 && arg != null && t[0].isInstance(arg))
				return cs[i].newInstance(new Object[] {arg});
		}
		return c.newInstance();
	}

	/** @return the working configuration of the device */
	public ConfigFile getConfigFile()
	{
		return configFile;
	}

	/** Replaces the working configuration; built configuration objects are re-read. */
	public void setConfigFile(ConfigFile f)
	{
		configFile = f;
		put("ConfigFile", f);
		rereadConfig();
	}

	/** Re-reads every configuration object built so far from the working configuration. */
	public void rereadConfig()
	{
		synchronized (objects) {
			for (Enumeration e = objects.elements(); e.hasMoreElements();) {
				ClientObject c = ((DeviceObject)e.nextElement()).getClientObject();
				if (c instanceof ConfigObject && c.getContainer() instanceof ConfigDeviceObject)
					((ConfigObject)c).readDevice();
			}
		}
	}

	/** @return whether the working configuration was changed since it was fetched or committed */
	public boolean isModified()
	{
		return modified;
	}

	public void setModified(boolean b)
	{
		modified = b;
	}

	/** Releases the device; its objects are dropped. */
	public void close()
	{
		closed = true;
		synchronized (objects) {
			objects.clear();
		}
	}

	public boolean isClosed()
	{
		return closed;
	}

	/** The device is to be closed once its pending work is done. */
	public void setCloseDelayed()
	{
		closeDelayed = true;
	}

	/** The device is to be closed at once. */
	public void setCloseImmediate()
	{
		closeDelayed = false;
	}

	public boolean isCloseDelayed()
	{
		return closeDelayed;
	}
}
