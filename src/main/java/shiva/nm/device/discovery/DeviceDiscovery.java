package shiva.nm.device.discovery;

import java.net.InetAddress;
import java.util.Vector;

import Snmp.SnmpException;
import Snmp.SnmpPDU;
import Snmp.SnmpSession;

import shiva.nm.core.DevicePorts;
import shiva.nm.core.MIB;
import shiva.nm.core.SNMP;
import shiva.nm.core.bootp2.BootpPacket;
import shiva.nm.core.bootp2.BootpRequestListener;
import shiva.nm.core.bootp2.BootpSubSystem;
import shiva.nm.core.bootp2.MacAddress;
import shiva.nm.utilities.Trace;

/**
 * Finds devices by SNMP (read community, port of setting
 * shiva.nm.snmp.port): one host, every host of a subnet, every device
 * that answers a request to the all-ones broadcast address, or the devices
 * without an IP address that answer that broadcast. The broadcast address
 * is the setting shiva.nm.broadcast.address (a system property,
 * 255.255.255.255 by default). The discovery of devices without an IP
 * address keeps the answers that report no address and also hears, for its
 * timeout, the BOOTP requests this program receives (BootpSubSystem): a
 * device that asks there and did not answer SNMP is found by its MAC
 * address; one that asks for boot files has no firmware to run and is not
 * consistent (it must be recovered). Runs on its own thread and then calls
 * the listener's discoveryFinished once.
 */
public class DeviceDiscovery implements Runnable
{
	static final String SYS_NAME = "1.3.6.1.2.1.1.5.0";
	static final String IF_PHYS_ADDRESS_1 = "1.3.6.1.2.1.2.2.1.6.1";
	static final String BROADCAST = "255.255.255.255";
	/** hosts probed at the same time in a subnet */
	static final int PARALLEL = 32;

	protected Object owner;
	protected DiscoveryListener listener;
	protected long timeout = 10000;
	protected String host;
	protected String subnet;
	protected String community = "public";
	protected boolean nonIP;
	protected boolean cancelled;
	protected Vector found = new Vector();

	/**
	 * @param owner the window or manager the discovery runs for
	 * @param listener told when it is finished
	 */
	public DeviceDiscovery(Object owner, DiscoveryListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	/** ms to wait for each device's answer */
	public void setTimeout(long ms)
	{
		timeout = ms;
	}

	/** @return the single host asked for, null for a subnet or broadcast discovery */
	public String getHost()
	{
		return host;
	}

	/** @return the subnet asked for, null for a single host */
	public String getSubnet()
	{
		return subnet;
	}

	/** Looks for a device at host. */
	public void discoverDevice(String host, String community)
	{
		this.host = host;
		this.community = community;
		start();
	}

	/**
	 * Looks for devices at every host address of subnet (a.b.c.0 or a.b.c.d/24: a.b.c.1 to .254);
	 * a null subnet asks every device that answers the all-ones broadcast.
	 */
	public void discover(String subnet, String community)
	{
		this.subnet = subnet;
		this.community = community;
		start();
	}

	/** Looks for devices without an IP address, waiting timeout seconds for their answers. */
	public void discoverNonIP(int timeout)
	{
		nonIP = true;
		if (timeout > 0)
			this.timeout = timeout * 1000L;
		start();
	}

	/** Stops the discovery; the hosts found so far are reported. */
	public void cancel()
	{
		cancelled = true;
	}

	public boolean discoveryWasCancelled()
	{
		return cancelled;
	}

	protected void start()
	{
		Thread t = new Thread(this, "DeviceDiscovery");
		t.setDaemon(true);
		t.start();
	}

	public void run()
	{
		try {
			if (host != null) {
				IPDevice d = probe(host);
				if (d != null)
					found.addElement(d);
			}
			else if (subnet != null)
				probeSubnet();
			else if (nonIP)
				probeNonIP();
			else
				probeBroadcast();
		}
		catch (RuntimeException e) {
			Trace.warning(this, "discovery: " + e);
		}
		if (listener != null)
			listener.discoveryFinished(this, found);
	}

	protected void probeSubnet()
	{
		String s = subnet.indexOf('/') >= 0 ? subnet.substring(0, subnet.indexOf('/')) : subnet;
		final String prefix = s.substring(0, s.lastIndexOf('.') + 1);
		Thread[] workers = new Thread[PARALLEL];
		final int[] next = {1};
		for (int w = 0; w < workers.length; w++) {
			workers[w] = new Thread("DeviceDiscovery probe") {
				public void run() {
					for (;;) {
						int n;
						synchronized (next) {
							n = next[0]++;
						}
						if (n > 254 || cancelled)
							return;
						IPDevice d = probe(prefix + n);
						if (d != null)
							synchronized (found) {
								found.addElement(d);
							}
					}
				}
			};
			workers[w].setDaemon(true);
			workers[w].start();
		}
		for (int w = 0; w < workers.length; w++)
			try {
				workers[w].join();
			}
			catch (InterruptedException e) {
				cancelled = true;
			}
	}

	/** @return the broadcast address of setting shiva.nm.broadcast.address, 255.255.255.255 by default */
	public static String broadcastAddress()
	{
		String s = System.getProperty("shiva.nm.broadcast.address");
		return s == null || s.trim().length() == 0 ? BROADCAST : s.trim();
	}

	/**
	 * Sends one request to the broadcast address and keeps every answer that comes in within the
	 * timeout: one device for each answering host (for devices without an IP address, each MAC address).
	 */
	protected void probeBroadcast()
	{
		SNMP snmp = new SNMP();
		SnmpSession session = snmp.open(broadcastAddress(), community, DevicePorts.snmp());
		session.setTimeout((int)Math.max(timeout, 200));
		Vector replies;
		try {
			replies = session.broadcastSend(request(snmp));
		}
		catch (SnmpException e) {
			Trace.warning(this, "discovery: " + e.getMessage());
			return;
		}
		java.util.Hashtable seen = new java.util.Hashtable();
		for (int i = 0; i < replies.size(); i++) {
			SnmpPDU r = (SnmpPDU)replies.elementAt(i);
			IPDevice d = device(r, r.getAgent());
			if (d == null)
				continue;
			Object key = nonIP ? (Object)String.valueOf(d.getMACAddress()) : r.getAgent();
			if (seen.put(key, d) == null)
				found.addElement(d);
		}
	}

	/**
	 * Sends the broadcast and hears the BOOTP requests of the timeout; the answers that report an
	 * address are dropped, and each device asking BOOTP that did not answer the broadcast is added
	 * by MAC address, as not consistent when it asks for boot files. Its kind is not told by the
	 * request (type 0).
	 */
	protected void probeNonIP()
	{
		final Vector asking = new Vector();
		final Vector recover = new Vector();
		BootpRequestListener l = new BootpRequestListener() {
			public void bootpRequest(BootpPacket request, InetAddress from) {
				synchronized (asking) {
					if (!asking.contains(request.getMacAddress()))
						asking.addElement(request.getMacAddress());
					if (request.file.trim().length() > 0 && !recover.contains(request.getMacAddress()))
						recover.addElement(request.getMacAddress());
				}
			}
		};
		long end = System.currentTimeMillis() + timeout;
		boolean listening = BootpSubSystem.listen(l);
		try {
			probeBroadcast();
			while (listening && !cancelled && System.currentTimeMillis() < end)
				Thread.sleep(Math.min(200, Math.max(1, end - System.currentTimeMillis())));
		}
		catch (InterruptedException e) {
			cancelled = true;
		}
		finally {
			if (listening)
				BootpSubSystem.unlisten(l);
		}
		Vector answered = new Vector();
		for (int i = found.size() - 1; i >= 0; i--) {
			answered.addElement(String.valueOf(((IPDevice)found.elementAt(i)).getMACAddress()));
			if (!((IPDevice)found.elementAt(i)).getIPAddress().equals("-"))
				found.removeElementAt(i);
		}
		synchronized (asking) {
			for (int i = 0; i < asking.size(); i++) {
				MacAddress mac = (MacAddress)asking.elementAt(i);
				if (answered.contains(mac.toString()))
					continue;
				IPDevice d = new IPDevice("", new DeviceType(0), "-", mac.getBytes(), null, null);
				d.setConsistent(!recover.contains(mac));
				found.addElement(d);
			}
		}
	}

	/** @return the request for the values a discovered device is made of */
	SnmpPDU request(SNMP snmp)
	{
		SnmpPDU pdu = snmp.newGetReq();
		String[] oids = {SYS_NAME, IF_PHYS_ADDRESS_1, MIB.oid("devType") + ".0", MIB.oid("devImageVersion") + ".0",
			MIB.oid("devHardwareVersion") + ".0", MIB.oid("devIPAddress") + ".0"};
		for (int i = 0; i < oids.length; i++)
			snmp.addOID(pdu, oids[i]);
		return pdu;
	}

	/** @return the device answering at address, null when none does (or not one of ours) */
	protected IPDevice probe(String address)
	{
		SNMP snmp = new SNMP();
		SnmpSession session = snmp.open(address, community, DevicePorts.snmp());
		session.setTimeout((int)Math.max(timeout / 2, 200));
		SnmpPDU r;
		try {
			r = session.syncSend(request(snmp));
		}
		catch (SnmpException e) {
			return null;
		}
		return device(r, address);
	}

	/** @return the device of reply r from address, null when it is not one of ours */
	protected IPDevice device(SnmpPDU r, String address)
	{
		if (r == null || r.size() < 6 || !(r.getValue(2) instanceof Long))
			return null;
		int type = ((Long)r.getValue(2)).intValue();
		String hw = r.getValueAsString(4);
		String ip = address;
		if (nonIP) {
			String own = r.getValueAsString(5);
			ip = own == null || own.length() == 0 || own.equals("0.0.0.0") ? "-" : own;
		}
		return new IPDevice(r.getValueAsString(0), new DeviceType(type, hw), ip,
			bytes(r.getValue(1)), bytes(r.getValue(3)), hw);
	}

	static byte[] bytes(Object v)
	{
		return v instanceof byte[] ? (byte[])v : null;
	}
}
