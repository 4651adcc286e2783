package shiva.nm.core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The slots selected on a device.
 */
public class SelectedSlotsList
{
	/** evaluate(): at least one slot is selected */
	public static final int NOT_EMPTY = 1;
	/** evaluate(): all selected slots hold the same card type */
	public static final int SAME_TYPE = 2;

	protected Vector slots = new Vector();

	public void addSlot(SelectedSlot slot)
	{
		slots.addElement(slot);
	}

	public void removeAllSlots()
	{
		slots.removeAllElements();
	}

	public Enumeration elements()
	{
		return slots.elements();
	}

	public int getCount()
	{
		return slots.size();
	}

	/** @return NOT_EMPTY and SAME_TYPE flags of the selection */
	public int evaluate()
	{
		int r = slots.isEmpty() ? 0 : NOT_EMPTY;
		boolean same = true;
		for (int i = 1; i < slots.size(); i++) {
			String a = ((SelectedSlot)slots.elementAt(0)).getName();
			String b = ((SelectedSlot)slots.elementAt(i)).getName();
			if (a == null ? b != null : !a.equals(b))
				same = false;
		}
		return same ? r | SAME_TYPE : r;
	}
}
