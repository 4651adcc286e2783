package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

/**
 * The cards found in the slots of the device (discovery); a file holds none.
 */
public class RealSlotList extends ConfigList
{
	public RealSlotList(ConfigListable container)
	{
		super(container);
		setEntryClass(RealSlot.class);
		setNameField("Number");
	}

	public RealSlotList()
	{
		this(null);
	}
}
