package shiva.nm.core;

import java.util.Vector;

import Snmp.SnmpException;
import Snmp.SnmpPDU;
import Snmp.SnmpSession;

import shiva.nm.device.AddressInfo;
import shiva.nm.utilities.Trace;

/**
 * The SNMP session of a live device: the agent at the host and community
 * of its AddressInfo, at the SNMP port (setting shiva.nm.snmp.port).
 */
public class ClientSnmpSession extends ClientObject
{
	static final String SYS_UPTIME = "1.3.6.1.2.1.1.3.0";

	protected AddressInfo addressInfo;
	protected SNMP snmp = new SNMP();

	public ClientSnmpSession(AddressInfo addressInfo)
	{
		this.addressInfo = addressInfo;
	}

	protected SnmpSession session()
	{
		return snmp.open(addressInfo.getHost(), addressInfo.getCommunity(), DevicePorts.snmp());
	}

	/** @return true when the agent answers (its sysUpTime) */
	public boolean hasSession()
	{
		return getValue(SYS_UPTIME) != null;
	}

	/** Sends a request; the reply, or null when none came or the agent refused. */
	public SnmpPDU send(SnmpPDU request)
	{
		try {
			return session().syncSend(request);
		}
		catch (SnmpException e) {
			Trace.warning(this, addressInfo.getHost() + ": " + e.getMessage());
			return null;
		}
	}

	/** @return the value of one object instance (byte[], Long or String), null when none */
	public Object getValue(String oid)
	{
		SnmpPDU pdu = snmp.newGetReq();
		snmp.addOID(pdu, oid);
		SnmpPDU r = send(pdu);
		return r == null || r.size() == 0 ? null : r.getValue(0);
	}

	/** @return the values of several object instances (null each where none); null when no answer */
	public Object[] getValues(String[] oids)
	{
		SnmpPDU pdu = snmp.newGetReq();
		for (int i = 0; i < oids.length; i++)
			snmp.addOID(pdu, oids[i]);
		SnmpPDU r = send(pdu);
		if (r == null)
			return null;
		Object[] v = new Object[oids.length];
		for (int i = 0; i < oids.length && i < r.size(); i++)
			v[i] = r.getValue(i);
		return v;
	}

	/** @return the value of one object instance as text, null when none */
	public String getString(String oid)
	{
		SnmpPDU pdu = snmp.newGetReq();
		snmp.addOID(pdu, oid);
		return snmp.getAsString(send(pdu), 0);
	}

	/** @return {next OID, its value as text} after oid, null when none */
	public String[] getNext(String oid)
	{
		SnmpPDU pdu = snmp.newGetNextReq();
		snmp.addOID(pdu, oid);
		SnmpPDU r = send(pdu);
		if (r == null || r.size() == 0 || r.getValue(0) == null)
			return null;
		return new String[] {SNMP.strip(r.getOID(0)), r.getValueAsString(0)};
	}

	/** Sets one object instance (value Long/Integer, byte[] or String); true when the agent took it. */
	public boolean setValue(String oid, Object value)
	{
		SnmpPDU pdu = snmp.newSetReq();
		snmp.addVarBind(pdu, oid, value);
		return send(pdu) != null;
	}

	/** @return the instance suffixes of a column, in order (empty when none or no answer) */
	public Vector walk(String columnOid)
	{
		Vector v = new Vector();
		String col = SNMP.strip(columnOid);
		String next = col;
		for (;;) {
			String[] r = getNext(next);
			if (r == null || !r[0].startsWith(col + "."))
				return v;
			v.addElement(r[0].substring(col.length() + 1));
			next = r[0];
		}
	}

	public AddressInfo getAddressInfo()
	{
		return addressInfo;
	}
}
