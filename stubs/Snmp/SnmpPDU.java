/*
 * Stand-in for the outside SNMP client library (package Snmp): a small replacement written from
 * the project's callers, handing the real work on to org.snmp4j:snmp4j.
 */
package Snmp;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * An SNMP request or reply: its type and its list of variable bindings (an OID and a value each).
 * A value is a byte[] (octet string), a Long (integer, counter, gauge, time ticks), a String
 * (object identifier, address), or null (none, or no such object).
 */
public class SnmpPDU {

	public static final int GET = org.snmp4j.PDU.GET;
	public static final int GETNEXT = org.snmp4j.PDU.GETNEXT;
	public static final int SET = org.snmp4j.PDU.SET;
	public static final int RESPONSE = org.snmp4j.PDU.RESPONSE;

	int type;
	Vector oids = new Vector();
	Vector values = new Vector();
	int errorStatus;
	int errorIndex;
	/** the address of the agent a reply came from (set for the replies to a broadcast) */
	String agent;

	public SnmpPDU(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/** Adds a binding without a value (as a GET asks). */
	public void addOID(String oid) {
		addVarBind(oid, null);
	}

	public void addVarBind(String oid, Object value) {
		oids.addElement(oid);
		values.addElement(value);
	}

	/** The number of bindings. */
	public int size() {
		return oids.size();
	}

	public String getOID(int index) {
		return (String) oids.elementAt(index);
	}

	public Object getValue(int index) {
		return values.elementAt(index);
	}

	/** A value as text: an octet string's bytes one character each (ISO-8859-1); null if none. */
	public String getValueAsString(int index) {
		Object v = getValue(index);
		if (v == null)
			return null;
		if (v instanceof byte[]) {
			try {
				return new String((byte[]) v, "ISO-8859-1");
			} catch (UnsupportedEncodingException e) {
				return new String((byte[]) v);
			}
		}
		return v.toString();
	}

	public int getErrorStatus() {
		return errorStatus;
	}

	public int getErrorIndex() {
		return errorIndex;
	}

	/** The address of the agent that sent this reply to a broadcast; null otherwise. */
	public String getAgent() {
		return agent;
	}
}
