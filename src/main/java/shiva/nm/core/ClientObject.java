package shiva.nm.core;

import java.util.Hashtable;

import shiva.nm.device.Device;
import shiva.nm.primitives.Primitive;

/**
 * The device-independent object the dialogs edit: an ordered table of
 * named parameters. A parameter is a Primitive, an embedded ClientObject
 * or list, or any other Object. A subclass declares its parameters in its
 * constructor with <code>addParam</code>. The DeviceObject that built the
 * object is its container.
 */
public class ClientObject implements Cloneable, Disposable
{
	protected DeviceObject container;
	protected ParamObjects params = new ParamObjects();
	protected Object tag;
	protected String clientObjectName;
	/** other names of parameters: alias -> ident */
	protected Hashtable aliases;

	public ClientObject()
	{
	}

	public ClientObject(DeviceObject container)
	{
		this.container = container;
	}

	public DeviceObject getContainer()
	{
		return container;
	}

	public void setContainer(DeviceObject container)
	{
		this.container = container;
	}

	/** @return the device of the container, null if none */
	public Device getDevice()
	{
		return container == null ? null : container.getDevice();
	}

	/**
	 * Declares a parameter (appended in order), or replaces the value of an
	 * existing one without touching flags.
	 */
	protected void addParam(String ident, Object param)
	{
		ParamObject p = params.find(ident);
		if (p == null)
			params.addElement(new ParamObject(ident, param));
		else
			p.setParam(param);
	}

	/** Makes alias another name of the parameter ident. */
	protected void addAlias(String alias, String ident)
	{
		if (aliases == null)
			aliases = new Hashtable();
		aliases.put(alias, ident);
	}

	private String resolve(String ident)
	{
		if (aliases != null && params.find(ident) == null) {
			String s = (String)aliases.get(ident);
			if (s != null)
				return s;
		}
		return ident;
	}

	/** @return the parameter ident, null if absent */
	public Object get(String ident)
	{
		ParamObject p = params.find(resolve(ident));
		return p == null ? null : p.getParam();
	}

	/**
	 * Sets the parameter ident to value (added if absent). A Primitive set
	 * is marked modified, a configuration object set is marked modified as a whole.
	 */
	public void set(String ident, Object value)
	{
		if (value instanceof Primitive)
			((Primitive)value).setModified(true);
		else if (value instanceof ConfigObject && value != this)
			((ClientObject)value).setAllModified(true);
		addParam(resolve(ident), value);
	}

	public ParamObjects getParamObjects()
	{
		return params;
	}

	/** @return the name the object is registered under in its device */
	public String getClientObjectName()
	{
		if (clientObjectName == null) {
			String n = getClass().getName();
			return n.substring(n.lastIndexOf('.') + 1);
		}
		return clientObjectName;
	}

	public void setClientObjectName(String name)
	{
		clientObjectName = name;
	}

	public Object getTag()
	{
		return tag;
	}

	public void setTag(Object tag)
	{
		this.tag = tag;
	}

	/** Marks every Primitive, embedded ones included, modified or not. */
	public void setAllModified(boolean b)
	{
		for (int i = 0; i < params.size(); i++) {
			Object o = ((ParamObject)params.elementAt(i)).getParam();
			if (o instanceof Primitive)
				((Primitive)o).setModified(b);
			else if (o instanceof ClientObject && o != this)
				((ClientObject)o).setAllModified(b);
		}
	}

	/** true when a Primitive, embedded ones included, is modified. */
	public boolean isModified()
	{
		for (int i = 0; i < params.size(); i++) {
			Object o = ((ParamObject)params.elementAt(i)).getParam();
			if (o instanceof Primitive && ((Primitive)o).isModified())
				return true;
			if (o instanceof ClientObject && o != this && ((ClientObject)o).isModified())
				return true;
		}
		return false;
	}

	/** Sets every Primitive, embedded ones included, to its default. */
	public void setDefault()
	{
		for (int i = 0; i < params.size(); i++) {
			Object o = ((ParamObject)params.elementAt(i)).getParam();
			if (o instanceof Primitive)
				((Primitive)o).setDefault();
			else if (o instanceof ClientObject && o != this)
				((ClientObject)o).setDefault();
		}
	}

	/**
	 * A deep copy: Primitives and embedded ClientObjects are copied, other
	 * parameters shared; the container is shared.
	 */
	public ClientObject copy()
	{
		ClientObject c = (ClientObject)clone();
		for (int i = 0; i < c.params.size(); i++) {
			ParamObject p = (ParamObject)c.params.elementAt(i);
			Object o = p.getParam();
			p.setParam(o == this ? c : copyParam(o));
		}
		return c;
	}

	static Object copyParam(Object o)
	{
		if (o instanceof Primitive)
			return ((Primitive)o).copy();
		if (o instanceof ClientObject)
			return ((ClientObject)o).copy();
		return o;
	}

	/**
	 * Copies the values of src into this object: Primitives are replaced by
	 * copies (flags included), embedded objects are copied into, other
	 * parameters are shared.
	 */
	public void copy(ClientObject src)
	{
		if (src == null || src == this)
			return;
		for (int i = 0; i < src.params.size(); i++) {
			ParamObject sp = (ParamObject)src.params.elementAt(i);
			ParamObject tp = params.find(sp.getIdent());
			Object sv = sp.getParam();
			if (tp == null)
				params.addElement(new ParamObject(sp.getIdent(), copyParam(sv)));
			else if (tp.getParam() instanceof ClientObject && sv instanceof ClientObject
					&& tp.getParam() != this)
				((ClientObject)tp.getParam()).copy((ClientObject)sv);
			else
				tp.setParam(copyParam(sv));
		}
	}

	/** A shallow copy with its own parameter table. */
	public Object clone()
	{
		try {
			ClientObject c = (ClientObject)super.clone();
			c.params = new ParamObjects();
			for (int i = 0; i < params.size(); i++) {
				ParamObject p = (ParamObject)params.elementAt(i);
				c.params.addElement(new ParamObject(p.getIdent(), p.getParam()));
			}
			if (aliases != null)
				c.aliases = (Hashtable)aliases.clone();
			return c;
		}
		catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}

	/** Drops the tag; a client object holds no other resources. */
	public boolean dispose()
	{
		tag = null;
		return true;
	}

	/** One <code>ident=value</code> line per parameter. */
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			if (i > 0)
				b.append('\n');
			b.append(p.getIdent()).append('=');
			Object o = p.getParam();
			if (o instanceof ClientObject && o != this)
				b.append('{').append(o.toString()).append('}');
			else
				b.append(o == this ? "this" : String.valueOf(o));
		}
		return b.toString();
	}
}
