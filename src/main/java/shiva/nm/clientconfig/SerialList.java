package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

/**
 * The serial lines of a card (LR and port cards).
 */
public class SerialList extends ConfigList
{
	public SerialList(ConfigListable container)
	{
		super(container);
		setEntryClass(Serial.class);
	}

	public SerialList()
	{
		this(null);
	}
}
