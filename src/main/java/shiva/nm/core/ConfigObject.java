package shiva.nm.core;

import java.util.Vector;

import shiva.nm.primitives.Primitive;

/**
 * A configuration object: its Primitive parameters are the keys of a
 * section of the device's working ConfigFile (field name = key name).
 * An embedded ConfigObject parameter <code>X</code> stores its fields as
 * <code>X.Field</code>; a ConfigList as <code>X.&lt;n&gt;.Field</code>.
 * The section is the one of the container (a ConfigDeviceObject).
 */
public class ConfigObject extends ClientObject
{
	/** when set, writeDevice writes only the modified primitives */
	protected static boolean writeModifiedOnly = false;

	protected String name;
	protected boolean editFlag;
	protected boolean status;
	/** the object or list this one is embedded in, null at top level */
	protected ConfigObject owner;

	public ConfigObject()
	{
	}

	public ConfigObject(DeviceObject container)
	{
		super(container);
	}

	public static void setWriteModifiedOnly(boolean b)
	{
		writeModifiedOnly = b;
	}

	public static boolean isWriteModifiedOnly()
	{
		return writeModifiedOnly;
	}

	/** Declares a parameter; an embedded ConfigObject is owned by this one. */
	protected void addParam(String ident, Object param)
	{
		super.addParam(ident, param);
		if (param instanceof ConfigObject && param != this)
			((ConfigObject)param).owner = this;
	}

	/** The name identifying the object in a list. */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean getEditFlag()
	{
		return editFlag;
	}

	public void setEditFlag(boolean b)
	{
		editFlag = b;
	}

	/** @return whether the last readDevice or writeDevice succeeded */
	public boolean getStatus()
	{
		return status;
	}

	public ConfigObject getOwner()
	{
		return owner;
	}

	/** @return the top-level object this one is part of */
	public ConfigObject getRoot()
	{
		ConfigObject o = this;
		while (o.owner != null && o.owner != o)
			o = o.owner;
		return o;
	}

	/**
	 * @return the key prefix of this object's fields in its section:
	 * "" at top level, "X." for an embedded object X, "X.3." for the third
	 * entry of list X
	 */
	public String getPath()
	{
		if (owner == null)
			return "";
		if (owner instanceof ConfigList) {
			int i = ((ConfigList)owner).indexOf(this);
			return owner.getPath() + (i + 1) + ".";
		}
		ParamObjects p = owner.getParamObjects();
		for (int i = 0; i < p.size(); i++) {
			ParamObject po = (ParamObject)p.elementAt(i);
			if (po.getParam() == this)
				return owner.getPath() + po.getIdent() + ".";
		}
		return owner.getPath();
	}

	/** Reloads the values from the device's working configuration. */
	public boolean readDevice()
	{
		ConfigObject root = getRoot();
		DeviceObject c = root.getContainer();
		if (c instanceof ConfigDeviceObject)
			status = ((ConfigDeviceObject)c).readObject(this, root == this ? "" : getPath());
		else
			status = false;
		return status;
	}

	/** Stores the values into the device's working configuration (the whole top-level object). */
	public boolean writeDevice()
	{
		ConfigObject root = getRoot();
		DeviceObject c = root.getContainer();
		if (c instanceof ConfigDeviceObject)
			status = ((ConfigDeviceObject)c).writeObject(root);
		else
			status = false;
		return status;
	}

	/** Sets the fields from the keys prefix+field of section (missing key: unassigned). */
	public void readSection(ConfigSection section, String prefix)
	{
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object o = p.getParam();
			String key = prefix + p.getIdent();
			if (o instanceof Primitive) {
				Primitive prim = (Primitive)o;
				prim.init(section == null ? null : section.getValue(key));
				prim.setModified(false);
			}
			else if (o instanceof ConfigObject && o != this)
				((ConfigObject)o).readSection(section, key + ".");
		}
	}

	/**
	 * Stores the fields as keys prefix+field of section: an unassigned field
	 * is removed, a tristate one left alone.
	 */
	public void writeSection(ConfigSection section, String prefix)
	{
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object o = p.getParam();
			String key = prefix + p.getIdent();
			if (o instanceof Primitive) {
				Primitive prim = (Primitive)o;
				if (prim.isTristate() || (writeModifiedOnly && !prim.isModified()))
					continue;
				if (prim.isAssigned())
					section.addPair(key, prim.toString());
				else
					section.removeLine(key);
			}
			else if (o instanceof ConfigObject && o != this)
				((ConfigObject)o).writeSection(section, key + ".");
		}
	}

	/** @return the errors of this object, null when there are none */
	public ErrorList whatsWrong()
	{
		return null;
	}

	/**
	 * Whether e is the same entry as this one in a list: same name (case
	 * ignored) when both have one, else the same values.
	 */
	public boolean isSameEntry(ConfigObject e)
	{
		if (e == null || e.getClass() != getClass())
			return false;
		if (getName() != null && e.getName() != null)
			return getName().equalsIgnoreCase(e.getName());
		return sameValues(e);
	}

	/** Whether every Primitive of this object has the same text in o. */
	public boolean sameValues(ClientObject o)
	{
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object a = p.getParam();
			Object b = o.get(p.getIdent());
			if (a instanceof Primitive) {
				if (!(b instanceof Primitive) || !((Primitive)a).sameValue((Primitive)b))
					return false;
			}
			else if (a instanceof ConfigObject && a != this) {
				if (!(b instanceof ConfigObject) || !((ConfigObject)a).sameValues((ConfigObject)b))
					return false;
			}
		}
		return true;
	}

	/**
	 * Combines this object (a copy of the first device's) with the same
	 * object of the other devices: a field that differs becomes tristate;
	 * an embedded object or list is combined with all of theirs together.
	 */
	public void combineMultiEntry(Vector objects)
	{
		if (objects == null)
			return;
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object a = p.getParam();
			Vector parts = new Vector();
			for (int j = 0; j < objects.size(); j++) {
				Object x = objects.elementAt(j);
				if (!(x instanceof ClientObject) || x == this)
					continue;
				Object b = ((ClientObject)x).get(p.getIdent());
				if (a instanceof Primitive && b instanceof Primitive)
					((Primitive)a).combine((Primitive)b);
				else if (a instanceof ConfigObject && b instanceof ConfigObject)
					parts.addElement(b);
			}
			if (!parts.isEmpty())
				((ConfigObject)a).combineMultiEntry(parts);
		}
	}

	/**
	 * Copies every modified, non-tristate field of this object into the
	 * same object of each target; an embedded object or list updates the
	 * targets' own together.
	 */
	public void updateMultiEntry(Vector targets)
	{
		if (targets == null)
			return;
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			Object a = p.getParam();
			Vector parts = new Vector();
			for (int j = 0; j < targets.size(); j++) {
				Object x = targets.elementAt(j);
				if (!(x instanceof ClientObject) || x == this)
					continue;
				ClientObject t = (ClientObject)x;
				Object b = t.get(p.getIdent());
				if (a instanceof Primitive) {
					Primitive pa = (Primitive)a;
					if (pa.isModified() && !pa.isTristate()) {
						if (b instanceof Primitive)
							((Primitive)b).assign(pa);
						else
							t.set(p.getIdent(), pa.copy());
					}
				}
				else if (a instanceof ConfigObject && b instanceof ConfigObject)
					parts.addElement(b);
			}
			if (!parts.isEmpty())
				((ConfigObject)a).updateMultiEntry(parts);
		}
	}

	/** A deep copy; embedded objects are owned by the copy. */
	public ClientObject copy()
	{
		ConfigObject c = (ConfigObject)super.copy();
		c.adopt();
		return c;
	}

	/** Copies the values of src into this object. */
	public void copy(ClientObject src)
	{
		super.copy(src);
		adopt();
	}

	/** Makes this object the owner of its embedded objects. */
	protected void adopt()
	{
		for (int i = 0; i < params.size(); i++) {
			Object o = ((ParamObject)params.elementAt(i)).getParam();
			if (o instanceof ConfigObject && o != this)
				((ConfigObject)o).owner = this;
		}
	}
}
