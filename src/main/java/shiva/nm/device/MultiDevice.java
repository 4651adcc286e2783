package shiva.nm.device;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.core.ActionObject;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.DeviceObject;

/**
 * Several devices edited together. <code>get(name)</code> answers
 * <ul>
 * <li>an object of the multi table (a DeviceObject class built on this
 * MultiDevice) when it has a row for name;
 * <li>for a configuration object: a copy of the first member's, combined
 * with the others' (differing fields tristate, a list holding the entries
 * they all hold); writeDevice stores the changed fields (of a list, the
 * entries added, removed or changed) into every member and writes them;
 * <li>for an action: a copy of the first member's; apply copies its
 * parameters into every member's and applies each, true only if all succeed;
 * <li>otherwise the first member's object.
 * </ul>
 * Null members (files that failed to open) are skipped.
 */
public class MultiDevice extends Device
{
	/** objects built by DeviceObject classes on the MultiDevice itself */
	public static final ObjectTable TABLE = new ObjectTable()
		.addDeviceObject("T1AutoDetect", "shiva.nm.deviceaction.multi.MultiT1AutoDetect",
				"shiva.nm.clientaction.T1AutoDetect")
		.addDeviceObject("GetDate", "shiva.nm.core.DeviceObject", "shiva.nm.clientstats.GetDate")
		.addDeviceObject("DeviceViews", "shiva.nm.core.ResourceDeviceObject", "shiva.nm.clientresource.DeviceViews");

	protected DeviceList deviceList;

	public MultiDevice()
	{
		this(new DeviceList());
	}

	public MultiDevice(DeviceList list)
	{
		deviceList = list;
		// the members hold the configurations
		objects.remove("ConfigFile");
	}

	protected ObjectTable getObjectTable()
	{
		return TABLE;
	}

	/** @return the members (live: callers add to it) */
	public DeviceList getDeviceList()
	{
		return deviceList;
	}

	/** @return the members that are not null */
	public Enumeration devices()
	{
		return members().elements();
	}

	protected Vector members()
	{
		Vector v = new Vector();
		for (int i = 0; i < deviceList.size(); i++)
			if (deviceList.elementAt(i) != null)
				v.addElement(deviceList.elementAt(i));
		return v;
	}

	/** @return the objects name of the members that have one */
	public Vector getMemberObjects(String name)
	{
		Vector v = new Vector();
		Vector m = members();
		for (int i = 0; i < m.size(); i++) {
			ClientObject c = ((Device)m.elementAt(i)).get(name);
			if (c != null)
				v.addElement(c);
		}
		return v;
	}

	protected DeviceObject createDeviceObject(String name)
	{
		DeviceObject d = super.createDeviceObject(name);
		if (d != null)
			return d;
		Vector objs = getMemberObjects(name);
		if (objs.isEmpty())
			return null;
		ClientObject first = (ClientObject)objs.elementAt(0);
		if (first instanceof ConfigObject) {
			MultiConfigDeviceObject m = new MultiConfigDeviceObject(this, name, objs);
			ClientObject c = first.copy();
			c.setContainer(m);
			m.setClientObject(c);
			return m;
		}
		if (first instanceof ActionObject) {
			MultiActionDeviceObject m = new MultiActionDeviceObject(this, objs);
			ClientObject c = first.copy();
			c.setContainer(m);
			m.setClientObject(c);
			return m;
		}
		d = new DeviceObject(this);
		d.setClientObject(first);
		return d;
	}

	public boolean isModified()
	{
		if (modified)
			return true;
		for (Enumeration e = devices(); e.hasMoreElements();)
			if (((Device)e.nextElement()).isModified())
				return true;
		return false;
	}

	public void setModified(boolean b)
	{
		modified = b;
		for (Enumeration e = devices(); e.hasMoreElements();)
			((Device)e.nextElement()).setModified(b);
	}

	public void close()
	{
		for (Enumeration e = devices(); e.hasMoreElements();)
			((Device)e.nextElement()).close();
		super.close();
	}

	public void setCloseDelayed()
	{
		super.setCloseDelayed();
		for (Enumeration e = devices(); e.hasMoreElements();)
			((Device)e.nextElement()).setCloseDelayed();
	}

	public void setCloseImmediate()
	{
		super.setCloseImmediate();
		for (Enumeration e = devices(); e.hasMoreElements();)
			((Device)e.nextElement()).setCloseImmediate();
	}
}
