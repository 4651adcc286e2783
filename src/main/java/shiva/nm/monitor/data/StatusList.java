/*
 * A Vector of StatusEntry objects that also carries one arbitrary attached object; getLastState
 * returns the newest entry's state, or false when the list is empty or its last element is not a
 * StatusEntry.
 */
package shiva.nm.monitor.data;

import java.util.Vector;

import shiva.nm.utilities.Trace;

public class StatusList extends Vector
{
	Object object;

	public StatusList()
	{
	}

	public boolean getLastState()
	{
		if (size() == 0)
		{
			Trace.error("Can't getlastState - no entries! returning false");
			return (false);
		}
		try
		{
			StatusEntry item = (StatusEntry) elementAt(size() - 1);

			return item.getState();
		} catch (Exception e)
		{
			Trace.error(this, "Unexpected error getting last entry!");
		}
		return (false);
	}

	public Object getObject()
	{
		return object;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}
}
