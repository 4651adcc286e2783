package shiva.nm.clientconfig;

import java.util.StringTokenizer;

import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ConfigSection;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;

/**
 * The slots of the device with their cards. A new entry is built as a
 * card of the type "NewCardType" names, with its lines.
 */
public class SlotList extends ConfigList
{
	public SlotList(ConfigListable container)
	{
		super(container);
		setEntryClass(Slot.class);
		addParam("Adjuster", new ConInt((String)null));
		addParam("NewCardType", CardsBundle.newCardTable());
	}

	public SlotList()
	{
		this(null);
	}

	/**
	 * @return a new slot, not added; when NewCardType is set, its card is
	 * of that type with as many blank lines of each kind as the card has
	 */
	public ConfigObject newEntry()
	{
		ConfigObject slot = super.newEntry();
		ConStringTable type = (ConStringTable)get("NewCardType");
		if (!type.isAssigned() || type.isTristate())
			return slot;
		String key = type.getKey();
		((ConStringTable)slot.get("Card")).setValue(key);
		ConfigObject card = (ConfigObject)slot.get("CardObject");
		String lines = new CardsBundle().getLineClassName(key);
		if (card == null || lines == null)
			return slot;
		for (StringTokenizer kinds = new StringTokenizer(lines, ";"); kinds.hasMoreTokens();) {
			String kind = kinds.nextToken();
			int comma = kind.lastIndexOf(',');
			String cls = kind.substring(0, comma);
			int n = Integer.parseInt(kind.substring(comma + 1).trim());
			String field;
			if (cls.equals("WANInterface"))
				field = "Lines";
			else if (cls.equals("UART"))
				field = "CPULines";
			else if (cls.equals("Serial"))
				field = "SerialLines";
			else
				field = CardsBundle.getCardType(key) == 5 ? "TkrLines" : "EthLines";
			Object l = card.get(field);
			if (l instanceof ConfigList) {
				ConfigList list = (ConfigList)l;
				for (int i = 0; i < n; i++)
					list.addElement(list.newEntry());
			}
		}
		return slot;
	}

	/** NewCardType only builds new entries; no device reads it, so it is not written. */
	public void writeSection(ConfigSection section, String prefix)
	{
		super.writeSection(section, prefix);
		section.removeLine(prefix + "NewCardType");
	}

	/** @return the slot numbered n, null if none */
	public Slot findEntry(int n)
	{
		return (Slot)super.findEntry(n);
	}
}
