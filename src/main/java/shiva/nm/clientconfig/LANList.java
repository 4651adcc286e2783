package shiva.nm.clientconfig;

import shiva.nm.core.ConfigDeviceObject;
import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ConfigSection;
import shiva.nm.core.DeviceObject;

/**
 * The LAN ports of a card. The ports of the device's configuration file
 * are its sections "&lt;port&gt;:&lt;protocol&gt;": the first port is named
 * by the list's base ("Ethernet", "Token_Ring"), the n-th one base+n
 * ("Ethernet2"). Only the list of a LAN card of its kind holds them (Ethernet:
 * the Ethernet and the CPU-and-Ethernet card, types 3 and 10; token ring:
 * type 5); another card's list stays empty. Without a configuration file the
 * list is kept in its owner's section like any list.
 */
public class LANList extends ConfigList
{
	protected String base;

	public LANList(ConfigListable container, String base)
	{
		super(container);
		setEntryClass(LAN.class);
		this.base = base;
	}

	public LANList(ConfigListable container)
	{
		this(container, "Ethernet");
	}

	public LANList()
	{
		this(null);
	}

	/** @return the port name of the i-th entry (0-based) */
	public String portName(int i)
	{
		return i == 0 ? base : base + (i + 1);
	}

	/** @return whether the list's card, if in a slot, is a LAN card of the list's kind */
	boolean lanCard()
	{
		ConfigObject slot = owner == null ? null : owner.getOwner();
		if (!(slot instanceof Slot))
			return true;
		int type = ((Slot)slot).getCardType();
		return base.equals("Token_Ring") ? type == 5 : type == 3 || type == 10;
	}

	/**
	 * @return the next port of a new card: the device's port of that name, the very one a LAN
	 * card of the slot list holds or else as the file holds it; blank when the device has none
	 */
	public ConfigObject newEntry()
	{
		ConfigObject slots = getRoot();
		for (int i = 0; slots instanceof SlotList && i < ((SlotList)slots).size(); i++) {
			Object c = ((SlotList)slots).elementAt(i).get("CardObject");
			LANList l = (LANList)((Card)c).get(base.equals("Token_Ring") ? "TkrLines" : "EthLines");
			if (l != this && l.lanCard() && l.size() > size())
				return l.elementAt(size());
		}
		ConfigObject e = super.newEntry();
		ConfigFile f = configFile();
		if (f != null && f.getSomeSections(portName(size()) + ":").size() > 0)
			((LAN)e).readPort(f, portName(size()));
		return e;
	}

	ConfigFile configFile()
	{
		DeviceObject c = getRoot().getContainer();
		return c instanceof ConfigDeviceObject ? ((ConfigDeviceObject)c).getConfigFile() : null;
	}

	public void readSection(ConfigSection section, String prefix)
	{
		ConfigFile f = configFile();
		if (f == null) {
			super.readSection(section, prefix);
			return;
		}
		entries.removeAllElements();
		for (int i = 0; lanCard() && f.getSomeSections(portName(i) + ":").size() > 0; i++) {
			LAN e = (LAN)createEntry();
			addElement(e);
			e.readPort(f, portName(i));
			e.setName(portName(i));
		}
		listModified = false;
	}

	/** Writes the ports that changed into their sections. */
	public void writeSection(ConfigSection section, String prefix)
	{
		ConfigFile f = configFile();
		if (f == null) {
			super.writeSection(section, prefix);
			return;
		}
		for (int i = 0; lanCard() && i < size(); i++) {
			ConfigObject e = elementAt(i);
			if (e.isModified() && e instanceof LAN)
				((LAN)e).writePort(f, portName(i));
		}
	}
}
