package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.FeatureLicenseStates;

/**
 * One licensed feature: its name (answered as a String), state, reference
 * count, whether it is a set of features, and when its licence expires.
 */
public class FeatureTableEntry extends SNMPEntry
{
	public FeatureTableEntry(DeviceObject container)
	{
		super(container);
		addParam("featureLicenseName", new ConString());
		addParam("featureLicenseState", new FeatureLicenseStates());
		addParam("featureLicenseRefCount", new ConInt());
		addParam("featureLicenseIsASet", new Bool(false));
		addParam("featureLicenseExpiration", new ConString());
	}

	public FeatureTableEntry()
	{
		this(null);
	}

	/** featureLicenseName is answered as its text. */
	public Object get(String ident)
	{
		Object o = super.get(ident);
		if ("featureLicenseName".equals(ident) && o instanceof ConString)
			return ((ConString)o).getValue();
		return o;
	}
}
