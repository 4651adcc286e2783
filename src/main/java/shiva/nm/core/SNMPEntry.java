package shiva.nm.core;

import java.util.Vector;

import shiva.nm.device.Device;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.OctetString;
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.lras.LRASSystemVersionString;

/**
 * A statistics object read by SNMP: each Primitive parameter named after
 * a MIB object (see MIB) is read at that object's instance (index for
 * table columns, 0 for scalars) from the device's ClientSnmpSession.
 */
public class SNMPEntry extends StatsObject
{
	/** the instance suffix of a table row */
	protected String index = "0";

	public SNMPEntry()
	{
	}

	public SNMPEntry(DeviceObject container)
	{
		super(container);
	}

	public void setIndex(String index)
	{
		this.index = index;
	}

	public String getIndex()
	{
		return index;
	}

	/** @return the row's instance suffix */
	public String getIdent()
	{
		return ident != null ? ident : index;
	}

	/** The container reads it when it is a StatsReader; else it reads itself by SNMP. */
	protected boolean readStats()
	{
		if (getContainer() instanceof StatsReader)
			return ((StatsReader)getContainer()).read(this);
		ClientSnmpSession s = getSession();
		return s != null && readFrom(s);
	}

	/** @return the SNMP session of the device, null when it has none */
	protected ClientSnmpSession getSession()
	{
		Device d = getDevice();
		Object o = d == null ? null : d.get("ClientSnmpSession");
		return o instanceof ClientSnmpSession ? (ClientSnmpSession)o : null;
	}

	/** @return the names of the Primitive parameters that are MIB objects */
	public Vector getMIBFields()
	{
		Vector v = new Vector();
		for (int i = 0; i < params.size(); i++) {
			ParamObject p = (ParamObject)params.elementAt(i);
			if (p.getParam() instanceof Primitive && MIB.oid(p.getIdent()) != null)
				v.addElement(p.getIdent());
		}
		return v;
	}

	/** Reads every MIB field in one request; true when the agent answered. */
	public boolean readFrom(ClientSnmpSession s)
	{
		Vector f = getMIBFields();
		if (f.isEmpty())
			return false;
		String[] oids = new String[f.size()];
		for (int i = 0; i < oids.length; i++) {
			String n = (String)f.elementAt(i);
			oids[i] = MIB.oid(n) + "." + (MIB.isColumn(n) ? index : "0");
		}
		Object[] v = s.getValues(oids);
		if (v == null)
			return false;
		for (int i = 0; i < oids.length; i++)
			setValue((Primitive)get((String)f.elementAt(i)), v[i]);
		return true;
	}

	/** Puts an SNMP value (byte[], Long or String; null: none) into p. */
	public static void setValue(Primitive p, Object v)
	{
		if (v == null)
			p.init(null);
		else if (v instanceof byte[]) {
			byte[] b = (byte[])v;
			StringBuffer t = new StringBuffer(b.length * 2);
			for (int i = 0; i < b.length; i++) {
				if (p instanceof OctetString) {
					t.append(Character.forDigit((b[i] >> 4) & 0xf, 16));
					t.append(Character.forDigit(b[i] & 0xf, 16));
				}
				else
					t.append((char)(b[i] & 0xff));
			}
			if (p instanceof ConString && !(p instanceof OctetString) && !(p instanceof LRASSystemVersionString))
				((ConString)p).setValue(t.toString());	// raw bytes, kept as they are (no trimming)
			else
				p.init(t.toString());
		}
		else
			p.init(v.toString());
		p.setModified(false);
	}
}
