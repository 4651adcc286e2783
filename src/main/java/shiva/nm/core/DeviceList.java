package shiva.nm.core;

import java.util.Vector;

/**
 * The devices of a MultiDevice, in order (a slot may hold null).
 */
public class DeviceList extends Vector
{
	public synchronized Object clone()
	{
		DeviceList l = new DeviceList();
		for (int i = 0; i < size(); i++)
			l.addElement(elementAt(i));
		return l;
	}
}
