package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.primitives.ConLong;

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

	/**
	 * The row of a slot table whose internalSlotIndex is index, or null. Slot numbers may have gaps,
	 * so a row's position is not its index.
	 */
	public static SNMPEntry slotOfIndex(SNMPTable table, int index)
	{
		for (int i = 0; i < table.size(); i++)
		{
			SNMPEntry entry = (SNMPEntry)table.elementAt(i);
			if ((int)((ConLong)entry.get("internalSlotIndex")).getValue() == index)
				return entry;
		}
		return null;
	}
}
