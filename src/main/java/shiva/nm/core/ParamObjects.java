package shiva.nm.core;

import java.util.Vector;

import shiva.nm.primitives.Primitive;

/**
 * The ordered parameters of a ClientObject, as ParamObjects.
 */
public class ParamObjects extends Vector
{
	/** @return the parameters holding a Primitive, in order */
	public ParamObjects getPrimitivesOnly()
	{
		ParamObjects v = new ParamObjects();
		for (int i = 0; i < size(); i++) {
			ParamObject p = (ParamObject)elementAt(i);
			if (p.getParam() instanceof Primitive)
				v.addElement(p);
		}
		return v;
	}

	/** @return the parameters holding a ClientObject, in order */
	public ParamObjects getClientObjectsOnly()
	{
		ParamObjects v = new ParamObjects();
		for (int i = 0; i < size(); i++) {
			ParamObject p = (ParamObject)elementAt(i);
			if (p.getParam() instanceof ClientObject)
				v.addElement(p);
		}
		return v;
	}

	/** @return the parameter called ident (case-sensitive), null if none */
	public ParamObject find(String ident)
	{
		for (int i = 0; i < size(); i++) {
			ParamObject p = (ParamObject)elementAt(i);
			if (p.getIdent().equals(ident))
				return p;
		}
		return null;
	}
}
