package shiva.nm.core;

/**
 * One named parameter of a ClientObject: a Primitive, an embedded
 * ClientObject or list, or any other Object.
 */
public class ParamObject
{
	protected String ident;
	protected Object param;

	public ParamObject(String ident, Object param)
	{
		this.ident = ident;
		this.param = param;
	}

	public String getIdent()
	{
		return ident;
	}

	public Object getParam()
	{
		return param;
	}

	public void setParam(Object param)
	{
		this.param = param;
	}

	public String toString()
	{
		return ident + "=" + param;
	}
}
