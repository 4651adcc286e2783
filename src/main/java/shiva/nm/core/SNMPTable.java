package shiva.nm.core;

import java.util.Vector;

/**
 * A statistics table read by SNMP: one row (a copy of the entry
 * prototype, an SNMPEntry) per instance of the prototype's first MIB
 * column, each row read with its index.
 */
public class SNMPTable extends StatsList
{
	protected SNMPEntry prototype;

	public SNMPTable()
	{
	}

	public SNMPTable(DeviceObject container)
	{
		super(container);
	}

	public SNMPTable(DeviceObject container, SNMPEntry prototype)
	{
		super(container);
		this.prototype = prototype;
	}

	public void setEntryPrototype(SNMPEntry prototype)
	{
		this.prototype = prototype;
	}

	public SNMPEntry getEntryPrototype()
	{
		return prototype;
	}

	/** @return a new blank row */
	protected SNMPEntry newEntry()
	{
		SNMPEntry e = (SNMPEntry)prototype.copy();
		e.setContainer(getContainer());
		return e;
	}

	/** The container reads it when it is a StatsReader; else it walks the agent's table. */
	protected boolean readStats()
	{
		if (getContainer() instanceof StatsReader)
			return ((StatsReader)getContainer()).read(this);
		if (prototype == null)
			return false;
		ClientSnmpSession s = prototype.getSession();
		if (s == null) {
			SNMPEntry e = newEntry();
			s = e.getSession();
		}
		return s != null && readFrom(s);
	}

	/** Reads all rows through s; true when the agent answered. */
	public boolean readFrom(ClientSnmpSession s)
	{
		Vector f = prototype.getMIBFields();
		if (f.isEmpty() || !s.hasSession())
			return false;
		Vector instances = s.walk(MIB.oid((String)f.elementAt(0)));
		Vector v = new Vector();
		for (int i = 0; i < instances.size(); i++) {
			SNMPEntry e = newEntry();
			e.setIndex((String)instances.elementAt(i));
			if (!e.readFrom(s))
				return false;
			e.setTime(System.currentTimeMillis());
			e.setStatus(true);
			v.addElement(e);
		}
		rows = v;
		return true;
	}

	/** Whether obj is a row of this table's kind. */
	public boolean isValid(StatsObject obj)
	{
		return obj != null && prototype != null && obj.getClass() == prototype.getClass();
	}
}
