package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The address pools of dial-in clients.
 */
public class TCPIPPoolList extends ConfigList
{
	public TCPIPPoolList(ConfigListable container)
	{
		super(container);
		setEntryClass(TCPIPPool.class);
		setNameField("Address");
	}

	public TCPIPPoolList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateAddressRange (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateAddressRange", null);
	}
}
