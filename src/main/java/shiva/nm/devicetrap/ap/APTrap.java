package shiva.nm.devicetrap.ap;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Vector;

import shiva.nm.core.APDeviceObject;
import shiva.nm.core.APSecurityMonitor;
import shiva.nm.core.ClientObject;
import shiva.nm.core.TrapCallback;
import shiva.nm.core.TrapObject;
import shiva.nm.core.Trapable;

/**
 * The device side of a trap sent by an access device to the monitor's UDP port. A trap datagram
 * is one text line: the trap's kind, then its fields, separated by ';' and ended by a carriage
 * return, e.g. "mwi;1\r". The trap registers with the monitor when a callback registers with
 * its client object; each datagram of its kind fills the client object and calls the callbacks.
 */
public abstract class APTrap extends APDeviceObject implements APACLTrap, Trapable
{
	protected APSecurityMonitor monitor;
	protected String kind;

	public APTrap(APSecurityMonitor monitor, String kind, TrapObject client)
	{
		super(null);
		this.monitor = monitor;
		this.kind = kind;
		setName(kind);
		setClientObject(client);
	}

	public void setClientObject(Object client)
	{
		super.setClientObject(client);
		if (client != null)
			((ClientObject)client).setContainer(this);
	}

	/** Fills the client object from the fields after the kind; false when they don't fit. */
	protected abstract boolean fill(TrapObject client, String[] fields, InetAddress from);

	public boolean isKindOf(DatagramPacket datagram)
	{
		String s = text(datagram);
		return s.equals(kind) || s.startsWith(kind + ";");
	}

	public boolean extract(DatagramPacket datagram)
	{
		String[] f = fields(text(datagram));
		TrapObject client = (TrapObject)getClientObject();
		if (!fill(client, f, datagram.getAddress()))
			return false;
		client.doCallbacks();
		return true;
	}

	/** The datagram's text without its line end. */
	static String text(DatagramPacket p)
	{
		String s = new String(p.getData(), p.getOffset(), p.getLength());
		int end = s.indexOf('\r');
		if (end < 0)
			end = s.indexOf('\n');
		return (end < 0) ? s : s.substring(0, end);
	}

	/** The fields after the kind. */
	static String[] fields(String s)
	{
		Vector v = new Vector();
		int i = s.indexOf(';');
		while (i >= 0) {
			int j = s.indexOf(';', i + 1);
			v.addElement(s.substring(i + 1, (j < 0) ? s.length() : j));
			i = j;
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	//
	// implement Trapable
	//

	public boolean register(TrapCallback callback, Object customRef)
	{
		return monitor.register(this);
	}

	public TrapObject copy()
	{
		return (TrapObject)((TrapObject)getClientObject()).clone(this);
	}

	/** The answer to a trap that asks for one goes back to the node that sent it. */
	public boolean reply(InetAddress node, String answer)
	{
		return monitor.reply(node, answer);
	}
}
