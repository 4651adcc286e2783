package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The dial-in or dial-out pools of a phone group.
 */
public class PhoneGroupPools extends ConfigList
{
	public PhoneGroupPools(ConfigListable container)
	{
		super(container);
		setEntryClass(PhoneGroupPool.class);
		setNameField("Name");
	}

	public PhoneGroupPools()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicatePoolName (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicatePoolName", null);
	}
}
