package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The IP filters attached to a phone group.
 */
public class PhoneGroupIPFilters extends ConfigList
{
	public PhoneGroupIPFilters(ConfigListable container)
	{
		super(container);
		setEntryClass(PhoneGroupIPFilter.class);
		setNameField("Name");
	}

	public PhoneGroupIPFilters()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateFilterName (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateFilterName", null);
	}
}
