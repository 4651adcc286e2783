package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The frame relay interfaces.
 */
public class FRInterfaceList extends ConfigList
{
	public FRInterfaceList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRInterface.class);
		setNameField("Number");
	}

	public FRInterfaceList()
	{
		this(null);
	}

	/**
	 * Another interface on the same slot and line:
	 * IDS_WanInterfaceNumberAlreadyAssigned (tag = that interface). The one
	 * of e's number is the interface edited (the dialog checks a copy of it).
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_WanInterfaceNumberAlreadyAssigned", null, true);
	}
}
