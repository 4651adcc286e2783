/*
 * Table of frame relay circuits, with rows modelled on FRCircuitEntry and a lookup of every
 * circuit that belongs to one interface.
 */
package shiva.nm.clientstats;

import java.util.Vector;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;
import shiva.nm.primitives.ConInt;

/**
 * The frame relay circuits.
 */
public class FRCircuitTable extends SNMPTable
{
	public FRCircuitTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new FRCircuitEntry(container));
	}

	public FRCircuitTable()
	{
		this(null);
	}

	/** @return the circuits of the interface ifIndex, in table order */
	public Vector findCircuits(int ifIndex)
	{
		Vector v = new Vector();
		// A linear scan keeps the table order; an interface with no circuits gives an empty
		// Vector, not null.
		for (int i = 0; i < size(); i++)
			if (((ConInt)elementAt(i).get("frCircuitIfIndex")).getValue() == ifIndex)
				v.addElement(elementAt(i));
		return v;
	}

	public Vector findCircuits(Integer ifIndex)
	{
		// A null Integer throws NullPointerException when unboxed.
		return findCircuits(ifIndex.intValue());
	}
}
