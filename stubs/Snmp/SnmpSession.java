/*
 * Stand-in for the outside SNMP client library (package Snmp): a small replacement written from
 * the project's callers, handing the real work on to org.snmp4j:snmp4j.
 */
package Snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Vector;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A community-based SNMP session with one agent (host, community, UDP port). Each request opens
 * a UDP socket, waits for the reply (1.5 s, one retry by default) and closes the socket again.
 */
public class SnmpSession {

	public static final int VERSION1 = 0;
	public static final int VERSION2C = 1;

	String host;
	String community;
	int port;
	int timeout = 1500;
	int retries = 1;
	int version = VERSION1;

	public SnmpSession(String host, String community, int port) {
		this.host = host;
		this.community = community == null ? "public" : community;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public void setTimeout(int millis) {
		timeout = millis;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	/** VERSION1 or VERSION2C. */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Sends a request and waits for its reply. Returns the reply, or null when none came in
	 * time. Throws SnmpException when the request cannot be sent or the agent answers an error.
	 */
	public SnmpPDU syncSend(SnmpPDU request) throws SnmpException {
		PDU pdu = toPDU(request);
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			ResponseEvent ev = snmp.send(pdu, target(retries));
			PDU response = ev == null ? null : ev.getResponse();
			if (response == null)
				return null;
			if (response.getErrorStatus() != 0)
				throw new SnmpException(response.getErrorStatusText(), response.getErrorStatus());
			return fromPDU(response);
		} catch (IOException e) {
			throw new SnmpException(e.toString());
		} finally {
			if (snmp != null) {
				try {
					snmp.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Sends a request once to the session's host, a broadcast address, and collects the replies
	 * of every agent that answers within the timeout. Returns them in the order they came in,
	 * each with its agent's address (SnmpPDU.getAgent); replies with an error are left out.
	 */
	public Vector broadcastSend(SnmpPDU request) throws SnmpException {
		final Vector replies = new Vector();
		Snmp snmp = null;
		try {
			snmp = new Snmp(new DefaultUdpTransportMapping());
			snmp.listen();
			// the request is not cancelled on a reply, so that every agent's reply reaches the listener
			snmp.send(toPDU(request), target(0), null, new ResponseListener() {
				public void onResponse(ResponseEvent ev) {
					PDU response = ev.getResponse();
					if (response == null || response.getErrorStatus() != 0)
						return;
					SnmpPDU reply = fromPDU(response);
					Address from = ev.getPeerAddress();
					reply.agent = from instanceof IpAddress ? ((IpAddress) from).getInetAddress().getHostAddress()
						: String.valueOf(from);
					replies.addElement(reply);
				}
			});
			Thread.sleep(timeout);
		} catch (IOException e) {
			throw new SnmpException(e.toString());
		} catch (InterruptedException e) {
		} finally {
			if (snmp != null) {
				try {
					snmp.close();
				} catch (IOException e) {
				}
			}
		}
		synchronized (replies) {
			return (Vector) replies.clone();
		}
	}

	CommunityTarget target(int retries) throws IOException {
		UdpAddress address = new UdpAddress(InetAddress.getByName(host), port);
		CommunityTarget target = new CommunityTarget(address, new OctetString(community));
		target.setVersion(version == VERSION1 ? SnmpConstants.version1 : SnmpConstants.version2c);
		target.setTimeout(timeout);
		target.setRetries(retries);
		return target;
	}

	PDU toPDU(SnmpPDU request) {
		PDU pdu = version == VERSION1 ? new PDUv1() : new PDU();
		pdu.setType(request.getType());
		for (int i = 0; i < request.size(); i++) {
			OID oid = new OID(stripDot(request.getOID(i)));
			Variable v = toVariable(request.getValue(i));
			pdu.add(v == null ? new VariableBinding(oid) : new VariableBinding(oid, v));
		}
		return pdu;
	}

	static SnmpPDU fromPDU(PDU response) {
		SnmpPDU reply = new SnmpPDU(SnmpPDU.RESPONSE);
		reply.errorStatus = response.getErrorStatus();
		reply.errorIndex = response.getErrorIndex();
		for (int i = 0; i < response.size(); i++) {
			VariableBinding vb = response.get(i);
			reply.addVarBind(vb.getOid().toDottedString(), fromVariable(vb.getVariable()));
		}
		return reply;
	}

	/** Nothing is held between requests. */
	public void close() {
	}

	static String stripDot(String oid) {
		return oid.startsWith(".") ? oid.substring(1) : oid;
	}

	static Variable toVariable(Object value) {
		if (value == null)
			return null;
		if (value instanceof byte[])
			return new OctetString((byte[]) value);
		if (value instanceof Number)
			return new Integer32(((Number) value).intValue());
		return new OctetString(value.toString());
	}

	static Object fromVariable(Variable v) {
		if (v == null || v.isException() || v.getSyntax() == org.snmp4j.asn1.BER.NULL)
			return null;
		if (v instanceof OctetString)
			return ((OctetString) v).getValue();
		if (v instanceof OID || v instanceof IpAddress)
			return v.toString();
		try {
			return Long.valueOf(v.toLong());
		} catch (UnsupportedOperationException e) {
			return v.toString();
		}
	}
}
