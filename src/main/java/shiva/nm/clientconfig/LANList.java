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
 * ("Ethernet2"). Without a configuration file the list is kept in its
 * owner's section like any list.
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
		for (int i = 0; f.getSomeSections(portName(i) + ":").size() > 0; i++) {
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
		for (int i = 0; i < size(); i++) {
			ConfigObject e = elementAt(i);
			if (e.isModified() && e instanceof LAN)
				((LAN)e).writePort(f, portName(i));
		}
	}
}
