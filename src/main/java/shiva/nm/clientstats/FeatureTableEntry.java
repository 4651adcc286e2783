package shiva.nm.clientstats;

import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.MIB;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.FeatureLicenseStates;

/**
 * One licensed feature: its name (a String), state, reference count,
 * whether it is a set of features, and when its licence expires.
 */
public class FeatureTableEntry extends SNMPEntry
{
	public FeatureTableEntry(DeviceObject container)
	{
		super(container);
		addParam("featureLicenseName", "");
		addParam("featureLicenseState", new FeatureLicenseStates());
		addParam("featureLicenseRefCount", new ConInt());
		addParam("featureLicenseIsASet", new Bool(false));
		addParam("featureLicenseExpiration", new ConString());
	}

	public FeatureTableEntry()
	{
		this(null);
	}

	/** Reads the Primitive fields, then the name as text. */
	public boolean readFrom(ClientSnmpSession s)
	{
		if (!super.readFrom(s))
			return false;
		ConString name = new ConString();
		setValue(name, s.getValue(MIB.oid("featureLicenseName") + "." + getIndex()));
		set("featureLicenseName", name.getValue());
		return true;
	}
}
