package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The slots of the device and the cards in them, one row a slot.
 */
public class InternalSlotTable extends SNMPTable
{
	public InternalSlotTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new InternalSlotEntry(container));
	}

	public InternalSlotTable()
	{
		this(null);
	}
}
