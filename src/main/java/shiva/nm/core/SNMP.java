package shiva.nm.core;

import Snmp.SnmpPDU;
import Snmp.SnmpSession;

/**
 * Small helpers over the SNMP library: sessions and requests.
 */
public class SNMP
{
	/** A session with the agent of host at port (read community). */
	public SnmpSession open(String host, String community, int port)
	{
		return new SnmpSession(host, community == null ? "public" : community, port);
	}

	/** A session with the agent of host at the SNMP port (setting shiva.nm.snmp.port). */
	public SnmpSession open(String host, String community)
	{
		return open(host, community, DevicePorts.snmp());
	}

	public SnmpPDU newGetReq()
	{
		return new SnmpPDU(SnmpPDU.GET);
	}

	public SnmpPDU newGetNextReq()
	{
		return new SnmpPDU(SnmpPDU.GETNEXT);
	}

	public SnmpPDU newSetReq()
	{
		return new SnmpPDU(SnmpPDU.SET);
	}

	/** Asks for oid (a leading dot is allowed). */
	public void addOID(SnmpPDU pdu, String oid)
	{
		pdu.addOID(strip(oid));
	}

	/** Sets oid to value (Long / Integer: integer; byte[] or String: octets). */
	public void addVarBind(SnmpPDU pdu, String oid, Object value)
	{
		pdu.addVarBind(strip(oid), value instanceof String ? toBytes((String)value) : value);
	}

	/** The value of binding i as text (octets one character a byte), null when none. */
	public String getAsString(SnmpPDU pdu, int i)
	{
		if (pdu == null || i >= pdu.size())
			return null;
		return pdu.getValueAsString(i);
	}

	static String strip(String oid)
	{
		return oid.startsWith(".") ? oid.substring(1) : oid;
	}

	static byte[] toBytes(String s)
	{
		byte[] b = new byte[s.length()];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte)s.charAt(i);
		return b;
	}
}
