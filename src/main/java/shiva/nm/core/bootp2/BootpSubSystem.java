package shiva.nm.core.bootp2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Vector;

import shiva.nm.utilities.Trace;

/**
 * This program's BOOTP server. While started, a subsystem answers the
 * BOOTP requests of each device a UserData was given for (by MAC address,
 * the values as given) with that device's address, mask, gateway and boot
 * files, the TFTP server
 * being this host. All subsystems share one socket, at the port of setting
 * shiva.nm.bootp.port (a system property; default 67), see port(). A reply
 * goes to the relay agent the request came through, else to the sender, or
 * when the sender has no address yet, broadcast to port 68.
 */
public class BootpSubSystem
{
	public static final int DEFAULT_PORT = 67, CLIENT_PORT = 68;

	static DatagramSocket socket;
	/** the started subsystems */
	static Vector active = new Vector();
	/** BootpRequestListener */
	static Vector listeners = new Vector();

	protected UserData userData;
	/** MacAddress -> a copy of the UserData given for it */
	protected java.util.Hashtable devices = new java.util.Hashtable();
	/** replies sent */
	protected int answered;

	/** @return the port of setting shiva.nm.bootp.port, 67 when not set */
	public static int port()
	{
		return Integer.getInteger("shiva.nm.bootp.port", DEFAULT_PORT).intValue();
	}

	public void setUserData(UserData d)
	{
		userData = d;
		devices.put(d.getMacAddress(), d.copy());
	}

	public UserData getUserData()
	{
		return userData;
	}

	/** @return how many requests this subsystem has answered since it was made */
	public int getAnswered()
	{
		return answered;
	}

	/** Starts answering; false when the BOOTP port cannot be had. */
	public boolean start()
	{
		synchronized (BootpSubSystem.class) {
			if (!active.contains(this))
				active.addElement(this);
			return open();
		}
	}

	/** Stops answering; the port is freed when nothing else uses it. */
	public void stop()
	{
		synchronized (BootpSubSystem.class) {
			active.removeElement(this);
			closeIfIdle();
		}
	}

	/** Tells l of each request until unlisten(l); false when the BOOTP port cannot be had. */
	public static synchronized boolean listen(BootpRequestListener l)
	{
		if (!listeners.contains(l))
			listeners.addElement(l);
		if (open())
			return true;
		listeners.removeElement(l);
		return false;
	}

	public static synchronized void unlisten(BootpRequestListener l)
	{
		listeners.removeElement(l);
		closeIfIdle();
	}

	/** @return whether BOOTP packets can be received (the port is ours or free) */
	static synchronized boolean canReceive()
	{
		if (socket != null)
			return true;
		try {
			bind().close();
			return true;
		}
		catch (SocketException e) {
			return false;
		}
	}

	static DatagramSocket bind() throws SocketException
	{
		DatagramSocket s = new DatagramSocket(null);
		try {
			s.bind(new InetSocketAddress(port()));
			s.setBroadcast(true);
		}
		catch (SocketException e) {
			s.close();
			throw e;
		}
		return s;
	}

	static synchronized boolean open()
	{
		if (socket != null)
			return true;
		try {
			socket = bind();
			socket.setSoTimeout(500);
		}
		catch (SocketException e) {
			Trace.warning("BOOTP port " + port() + ": " + e.getMessage());
			return false;
		}
		final DatagramSocket s = socket;
		Thread t = new Thread("BOOTP server") {
			public void run() {
				serve(s);
			}
		};
		t.setDaemon(true);
		t.start();
		return true;
	}

	static synchronized void closeIfIdle()
	{
		if (active.isEmpty() && listeners.isEmpty() && socket != null) {
			socket.close();
			socket = null;
		}
	}

	static void serve(DatagramSocket s)
	{
		byte[] buf = new byte[1500];
		while (!s.isClosed()) {
			DatagramPacket dp = new DatagramPacket(buf, buf.length);
			try {
				s.receive(dp);
			}
			catch (SocketTimeoutException e) {
				continue;
			}
			catch (IOException e) {
				return;
			}
			BootpPacket req = BootpPacket.parse(dp.getData(), dp.getLength());
			if (req == null || req.op != BootpPacket.REQUEST)
				continue;
			Vector l, a;
			synchronized (BootpSubSystem.class) {
				l = (Vector)listeners.clone();
				a = (Vector)active.clone();
			}
			for (int i = 0; i < l.size(); i++)
				((BootpRequestListener)l.elementAt(i)).bootpRequest(req, dp.getAddress());
			for (int i = 0; i < a.size(); i++) {
				BootpSubSystem b = (BootpSubSystem)a.elementAt(i);
				UserData u = (UserData)b.devices.get(req.getMacAddress());
				if (u != null) {
					b.answer(s, req, u, dp.getAddress(), dp.getPort());
					break;
				}
			}
		}
	}

	/** Sends the reply to req from address from:fromPort. */
	void answer(DatagramSocket s, BootpPacket req, UserData userData, InetAddress from, int fromPort)
	{
		BootpPacket r = reply(req, userData, from);
		InetAddress to = from;
		int toPort = fromPort;
		try {
			if (!BootpPacket.isZero(req.giaddr)) {
				to = InetAddress.getByAddress(req.giaddr);
				toPort = port();
			}
			else if (from.isAnyLocalAddress()) {
				to = InetAddress.getByName("255.255.255.255");
				toPort = CLIENT_PORT;
			}
			byte[] b = r.toBytes();
			s.send(new DatagramPacket(b, b.length, to, toPort));
			answered++;
		}
		catch (IOException e) {
			Trace.warning(this, "BOOTP reply to " + to + ": " + e.getMessage());
		}
	}

	/** @return the reply for req: the address, mask, gateway, name and files of userData */
	protected BootpPacket reply(BootpPacket req, UserData userData, InetAddress from)
	{
		BootpPacket r = new BootpPacket();
		r.op = BootpPacket.REPLY;
		r.htype = req.htype;
		r.hlen = req.hlen;
		r.xid = req.xid;
		r.flags = req.flags;
		r.ciaddr = req.ciaddr;
		r.giaddr = req.giaddr;
		r.chaddr = req.chaddr;
		r.yiaddr = userData.getIPAddress().length() > 0 ? BootpPacket.address(userData.getIPAddress()) : req.ciaddr;
		try {
			InetAddress me = from.isLoopbackAddress() ? from : InetAddress.getLocalHost();
			r.siaddr = me.getAddress().length == 4 ? me.getAddress() : new byte[4];
		}
		catch (IOException e) {
			Trace.warning(this, "BOOTP server address: " + e.getMessage());
		}
		if (userData.getSubnetMask().length() > 0)
			r.setOption(BootpPacket.SUBNET_MASK, BootpPacket.address(userData.getSubnetMask()));
		if (userData.getGateway().length() > 0)
			r.setOption(BootpPacket.ROUTER, BootpPacket.address(userData.getGateway()));
		if (userData.getName().length() > 0)
			r.setOption(BootpPacket.HOST_NAME, userData.getName());
		String[] f = userData.getFiles();
		int[] codes = {BootpPacket.VROM, BootpPacket.IMAGE, BootpPacket.CONFIG, BootpPacket.SLOT};
		for (int i = 0; i < f.length; i++)
			r.setOption(codes[i], f[i]);
		if (f[1] != null)
			r.file = f[1];
		return r;
	}
}
