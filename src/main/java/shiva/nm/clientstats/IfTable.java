package shiva.nm.clientstats;

import java.util.Vector;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.IfTypes;

/**
 * The interface table.
 */
public class IfTable extends com.pelberel.nm.clientstats.IfTable
{
	public IfTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new IfEntry(container));
	}

	public IfTable()
	{
		this(null);
	}

	/** @return the rows whose ifType is type's key, in table order */
	public Vector findType(IfTypes type)
	{
		Vector v = new Vector();
		for (int i = 0; i < size(); i++) {
			ConStringTable t = (ConStringTable)elementAt(i).get("ifType");
			if (t != null && t.getKey().equals(type.getKey()))
				v.addElement(elementAt(i));
		}
		return v;
	}
}
