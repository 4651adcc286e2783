package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.primitives.ConInt;

/**
 * The card of a slot (a Slot's "CardObject") and its lines: WAN lines
 * ("Lines"), Ethernet and token ring ports ("EthLines", "TkrLines"),
 * serial lines ("SerialLines") and the ports of the CPU card ("CPULines",
 * UART entries). A card uses the lists of its kind; the others stay empty.
 */
public class Card extends ConfigObject
{
	public Card(DeviceObject container)
	{
		super(container);
		ConfigListable c = ConfigUtil.listable(container);
		addParam("SlotNum", new ConInt(null, 0, 255));
		addParam("Lines", list("WANInterfaceList", c));
		addParam("EthLines", new LANList(c, "Ethernet"));
		addParam("TkrLines", new LANList(c, "Token_Ring"));
		addParam("SerialLines", list("SerialList", c));
		addParam("CPULines", new UARTList(c));
	}

	public Card()
	{
		this(null);
	}

	/** @return a list of the class of that name in this package, built on c */
	static ConfigList list(String name, ConfigListable c)
	{
		try {
			return (ConfigList)Device.construct(Class.forName("shiva.nm.clientconfig." + name), c);
		}
		catch (Exception e) {
			throw new RuntimeException("Card: cannot build " + name + ": " + e);
		}
	}

	/** @return the errors of the card's lines, null when there are none */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		String[] lists = {"Lines", "EthLines", "TkrLines", "SerialLines", "CPULines"};
		for (int i = 0; i < lists.length; i++) {
			Object o = get(lists[i]);
			if (o instanceof ConfigObject)
				l.addErrorList(((ConfigObject)o).whatsWrong());
		}
		return ConfigUtil.result(l);
	}

	/** The ports of the CPU card. */
	static class UARTList extends ConfigList
	{
		public UARTList(ConfigListable c)
		{
			super(c);
			try {
				setEntryClass(Class.forName("shiva.nm.clientconfig.UART"));
			}
			catch (ClassNotFoundException e) {
				throw new RuntimeException("Card: no UART class");
			}
		}
	}
}
