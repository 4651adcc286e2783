package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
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

	/** @return the slot of the device that holds this line's card, null if none */
	Slot slot()
	{
		Object sl = getDevice() == null ? null : getDevice().get("SlotList");
		if (!(sl instanceof SlotList) || ConfigUtil.text(this, "Slot").length() == 0)
			return null;
		return ((SlotList)sl).findEntry(ConfigUtil.intValue(this, "Slot"));
	}

	/**
	 * A timeslot past the card of its line: IDS_TimeslotTooBigForT1, E1 or
	 * BRI, with that card's largest and smallest timeslot.
	 */
	public ErrorList whatsWrong()
	{
		Slot s = slot();
		if (s == null)
			return null;
		ErrorList l = new ErrorList();
		NumberRangeString t = (NumberRangeString)get("Timeslots");
		String key = null;
		int max = 0;
		if (s.isT1Card()) {
			key = "IDS_TimeslotTooBigForT1";
			max = 24;
		}
		else if (s.isE1Card()) {
			key = "IDS_TimeslotTooBigForE1";
			max = 31;
		}
		else if (s.isNetAccessCard() || s.isBriRoverSixBRI()) {
			key = "IDS_TimeslotTooBigForBRI";
			max = 2;
		}
		if (key != null && (t.containsLargerThan(max) || t.contains(0)))
			ConfigUtil.add(l, key, null, new Object[] {String.valueOf(max), "1"});
		return ConfigUtil.result(l);
	}

	/** Two entries are the same when they name the same line. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof PhoneGroupWANInterface && lineKey().length() > 0
			&& lineKey().equals(((PhoneGroupWANInterface)e).lineKey());
	}
}
