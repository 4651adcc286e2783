package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The numbers of a site, tried in order.
 */
public class LtoLPortAndPhoneNumberList extends ConfigList
{
	public LtoLPortAndPhoneNumberList(ConfigListable container)
	{
		super(container);
		setEntryClass(LtoLPortAndPhoneNumber.class);
	}

	public LtoLPortAndPhoneNumberList()
	{
		this(null);
	}

	/** The same pool and number again: IDS_DuplicatePortAndPhone (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicatePortAndPhone", new Object[] {
				ConfigUtil.text(e, "PortPool"), ConfigUtil.text(e, "PhoneNumber")});
	}
}
