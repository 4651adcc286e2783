/*
 * Describes one card reported in a device slot. The constructor registers five parameters;
 * CardType and Status show their text through the CARD_TYPES and STATUS tables below, and the
 * no-argument constructor builds an entry with no container.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.d56.D56RealSlotCardTypes;

/**
 * A card found in a slot of the device (discovery).
 */
public class RealSlot extends ConfigObject
{
	public RealSlot(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConLong((String)null));
		addParam("Card", new D56RealSlotCardTypes());
		addParam("CardType", new ConStringTable(CARD_TYPES, null));
		addParam("Status", new ConStringTable(STATUS, null));
		addParam("Firmware", new ConString((String)null));
	}

	public RealSlot()
	{
		this(null);
	}

	/**
	 * Each row pairs a key with its display text; key 23 shows as Modem, the same text as key 4.
	 */
	static final String[][] CARD_TYPES = {
		{"1", "Empty"}, {"2", "Unknown"}, {"3", "Serial"}, {"4", "Modem"}, {"5", "Other"}, {"6", "ISDN"},
		{"7", "Serial (8 ports)"}, {"8", "ISDN (8 ports)"}, {"20", "CPU"}, {"21", "WAN"}, {"22", "LAN"}, {"23", "Modem"},
	};
	static final String[][] STATUS = {
		{"1", "OK"}, {"2", "Failed"}, {"3", "Not present"}, {"4", "Testing"},
	};
}
