package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.NumberRangeString;
import shiva.nm.primitives.lras.LRASWANINumber;

/**
 * A WAN line (slot and line, or WAN interface number) and the timeslots
 * of it a phone group takes calls on.
 */
public class PhoneGroupWANInterface extends ConfigObject
{
	public PhoneGroupWANInterface(DeviceObject container)
	{
		super(container);
		addParam("Slot", new ConInt((String)null));
		addParam("Line", new ConInt((String)null));
		addParam("WANINumber", new LRASWANINumber());
		addParam("Timeslots", new NumberRangeString());
	}

	public PhoneGroupWANInterface()
	{
		this(null);
	}

	/** @return "slot,line", or the WAN interface number when no slot is set */
	String lineKey()
	{
		String s = ConfigUtil.text(this, "Slot");
		if (s.length() > 0)
			return s + "," + ConfigUtil.text(this, "Line");
		return ConfigUtil.text(this, "WANINumber");
	}

	/** Two entries are the same when they name the same line. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof PhoneGroupWANInterface && lineKey().length() > 0
			&& lineKey().equals(((PhoneGroupWANInterface)e).lineKey());
	}
}
