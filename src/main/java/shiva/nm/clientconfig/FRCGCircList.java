/*
 * Holds circuit references as FRCGCircEntry items, each naming a circuit by its Number, which is
 * also the list's name field.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

/**
 * The circuits of a group.
 */
public class FRCGCircList extends ConfigList
{
	public FRCGCircList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRCGCircEntry.class);
		setNameField("Number");
	}

	public FRCGCircList()
	{
		this(null);
	}
}
