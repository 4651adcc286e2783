package shiva.nm.core;

import java.util.Vector;

/**
 * A statistics table: its rows are StatsObjects, filled by each read.
 */
public class StatsList extends StatsObject
{
	protected Vector rows = new Vector();

	public StatsList()
	{
	}

	public StatsList(DeviceObject container)
	{
		super(container);
	}

	public int size()
	{
		return rows.size();
	}

	public boolean isEmpty()
	{
		return rows.isEmpty();
	}

	public StatsObject elementAt(int i)
	{
		return (StatsObject)rows.elementAt(i);
	}

	public void addElement(StatsObject row)
	{
		rows.addElement(row);
	}

	public void removeAllElements()
	{
		rows.removeAllElements();
	}

	/** Whether obj is a row kind of this list (the default: any row it holds the class of). */
	public boolean isValid(StatsObject obj)
	{
		if (obj == null)
			return false;
		for (int i = 0; i < rows.size(); i++)
			if (rows.elementAt(i).getClass() == obj.getClass())
				return true;
		return false;
	}

	public boolean dispose()
	{
		rows.removeAllElements();
		return super.dispose();
	}

	public Object clone()
	{
		StatsList l = (StatsList)super.clone();
		l.rows = (Vector)rows.clone();
		return l;
	}

	public ClientObject copy()
	{
		StatsList l = (StatsList)super.copy();
		l.rows = new Vector();
		for (int i = 0; i < rows.size(); i++)
			l.rows.addElement(((StatsObject)rows.elementAt(i)).copy());
		return l;
	}
}
