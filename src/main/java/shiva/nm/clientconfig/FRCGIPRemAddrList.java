package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;

/**
 * The remote addresses of a circuit group, one per DLCI.
 */
public class FRCGIPRemAddrList extends ConfigList
{
	public FRCGIPRemAddrList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRCGIPRemAddr.class);
		setNameField("Dlci");
	}

	public FRCGIPRemAddrList()
	{
		this(null);
	}

	/** @return the entry of DLCI dlci, null if none */
	public ConfigObject findDlci(int dlci)
	{
		for (int i = 0; i < size(); i++)
			if (ConfigUtil.text(elementAt(i), "Dlci").equals(String.valueOf(dlci)))
				return elementAt(i);
		return null;
	}
}
