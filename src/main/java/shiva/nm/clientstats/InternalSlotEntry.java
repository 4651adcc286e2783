package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;

/**
 * One slot: its number, card name, number of lines, kind of card, state
 * and card type. The kind and state keys are the codes of
 * com.pelberel.nm.rasmon.slotsummary.MIBCard.
 */
public class InternalSlotEntry extends SNMPEntry
{
	/** kind of card in a slot (MIBCard type codes) */
	public static class SlotTypes extends ConStringTable
	{
		static final String[][] ENTRIES = {
			{"1", "empty"}, {"2", "unknown"}, {"3", "uart"}, {"4", "modem"}, {"5", "switched56"},
			{"6", "bri-st"}, {"7", "usart"}, {"8", "bri-u"}, {"20", "cpu"}, {"21", "wan"}, {"22", "lan"},
			{"23", "dmc"}, {"24", "uart"}, {"25", "v34modem"}};

		public SlotTypes()
		{
			super(ENTRIES, null);
		}
	}

	/** state of the card in a slot (MIBCard state codes) */
	public static class SlotStates extends ConStringTable
	{
		static final String[][] ENTRIES = {
			{"1", "unknown"}, {"2", "init"}, {"3", "alive"}, {"4", "dead"}, {"5", "needscode"},
			{"6", "downloader"}, {"7", "admindown"}, {"8", "adminbusy"}};

		public SlotStates()
		{
			super(ENTRIES, null);
		}
	}

	/** type of the card in a slot */
	public static class CardTypes extends ConStringTable
	{
		static final String[][] ENTRIES = {
			{"1", "unknown"}, {"2", "ethernet"}, {"3", "tokenring"}, {"4", "pri-isa24"}, {"5", "pri-isa32"},
			{"6", "pri-isa48"}, {"7", "pri-isa64"}, {"8", "bri"}, {"9", "serial"}, {"10", "dmc"}, {"11", "async"}};

		public CardTypes()
		{
			super(ENTRIES, null);
		}
	}

	public InternalSlotEntry(DeviceObject container)
	{
		super(container);
		addParam("internalSlotIndex", new ConLong());
		addParam("internalSlotName", new ConString());
		addParam("internalSlotNumLines", new ConLong());
		addParam("internalSlotType", new SlotTypes());
		addParam("internalSlotStatus", new SlotStates());
		addParam("internalSlotCardType", new CardTypes());
	}

	public InternalSlotEntry()
	{
		this(null);
	}
}
