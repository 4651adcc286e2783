package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;
import shiva.nm.primitives.ConStringTable;

/**
 * The licensed features of the device.
 */
public class FeatureTable extends SNMPTable
{
	public FeatureTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new FeatureTableEntry(container));
	}

	public FeatureTable()
	{
		this(null);
	}

	/** @return the row of the feature name (case ignored), null if none */
	public FeatureTableEntry findEntry(String name)
	{
		for (int i = 0; i < size(); i++) {
			FeatureTableEntry e = (FeatureTableEntry)elementAt(i);
			if (name.equalsIgnoreCase((String)e.get("featureLicenseName")))
				return e;
		}
		return null;
	}

	/** @return the state of the feature's licence as shown, "" if the device has no such feature */
	public String getFeatureStatus(String name)
	{
		FeatureTableEntry e = findEntry(name);
		return e == null ? "" : ((ConStringTable)e.get("featureLicenseState")).lookup();
	}

	/** @return the reference count of the feature, "" if the device has no such feature */
	public String getRefCount(String name)
	{
		FeatureTableEntry e = findEntry(name);
		return e == null ? "" : e.get("featureLicenseRefCount").toString();
	}

	/** @return the expiry of the feature's licence, "" if none */
	public String getExpirationDate(String name)
	{
		FeatureTableEntry e = findEntry(name);
		return e == null ? "" : e.get("featureLicenseExpiration").toString();
	}
}
