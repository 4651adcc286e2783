package shiva.nm.clientstats;

import java.util.Vector;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.ConTime;
import shiva.nm.primitives.OctetString;
import shiva.nm.primitives.lras.IfTypes;

/**
 * One row of the interface table (MIB-II ifEntry).
 */
public class IfEntry extends SNMPEntry
{
	public IfEntry(DeviceObject container)
	{
		super(container);
		addParam("ifIndex", new ConInt());
		addParam("ifDescr", new ConString());
		addParam("ifType", new IfTypes());
		addParam("ifMtu", new ConInt());
		addParam("ifSpeed", new ConLong());
		addParam("ifPhysAddress", new OctetString());
		addParam("ifAdminStatus", new ConStringTable(ADMIN_STATES, null));
		addParam("ifOperStatus", new ConStringTable(OPER_STATES, null));
		addParam("ifLastChange", new ConTime());
		addParam("ifInOctets", new ConLong());
		addParam("ifInUcastPkts", new ConLong());
		addParam("ifInNUcastPkts", new ConLong());
		addParam("ifInDiscards", new ConLong());
		addParam("ifInErrors", new ConLong());
		addParam("ifInUnknownProtos", new ConLong());
		addParam("ifOutOctets", new ConLong());
		addParam("ifOutUcastPkts", new ConLong());
		addParam("ifOutNUcastPkts", new ConLong());
		addParam("ifOutDiscards", new ConLong());
		addParam("ifOutErrors", new ConLong());
		addParam("ifOutQLen", new ConLong());
	}

	public IfEntry()
	{
		this(null);
	}

	/** ifAdminStatus values */
	static final String[][] ADMIN_STATES = {
		{"1", "Up"}, {"2", "Down"}, {"3", "Testing"}};
	/** ifOperStatus values */
	static final String[][] OPER_STATES = {
		{"1", "Up"}, {"2", "Down"}, {"3", "Testing"}, {"4", "Unknown"}, {"5", "Dormant"}};

	/**
	 * The slot and the line of the interface, taken from its description,
	 * which ends in "slot/line" and one more character (e.g. "WAN 3/4a").
	 * @return two decimal Strings, slot then line; null when the description
	 * is too short
	 */
	public Vector getSlotAndLine()
	{
		String desc = ((ConString)get("ifDescr")).getValue();
		if (desc == null || desc.length() < 4)
			return null;
		Vector v = new Vector();
		v.addElement(String.valueOf(desc.charAt(desc.length() - 4)));
		v.addElement(String.valueOf(desc.charAt(desc.length() - 2)));
		return v;
	}
}
