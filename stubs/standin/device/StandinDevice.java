/*
 * Stand-in for a remote-access device (the host the program manages): a small program that holds
 * the configuration file of one shipped device type and answers on a loopback address what the program asks
 * of a device: SNMP (snmp4j-agent), the ACL command protocol, the configuration transfer and the
 * telnet command shell. Not the device's software.
 */
package standin.device;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

/**
 * The stand-in device: its configuration, admin password, boot time and
 * counters, and the services that answer for it.
 * <p>
 * Start: <code>java standin.device.StandinDevice [-config file] [-snmp port] [-acl port]
 * [-sftp port] [-telnet port] [-password pw] [-community c] [-reboot ms] [-bootp port]
 * [-tftp port] [-recover] [-trap port] [-address a]</code>.
 * Defaults: config_templates/accessswitch/factory_def_v6_e.config, ports 1161, 2101, 2102, 2323,
 * no password, community public, 3000 ms to reboot. The program reaches it by setting the system
 * properties shiva.nm.snmp.port, shiva.nm.acl.port, shiva.nm.sftp.port and shiva.nm.telnet.port
 * to these ports and using the address 127.0.0.1. -address makes it answer on another loopback
 * address (e.g. 127.0.0.2; default 127.0.0.1) at every port, so that several stand-ins run at once.
 * With -bootp it asks the BOOTP server at that port (127.0.0.1) for its address while it has
 * none, and for its boot files after an upgrade reboot (rebt=4 or 5;...), fetching them from the
 * TFTP port -tftp (default 69); -recover starts it without firmware: it answers nothing until
 * it has loaded its files that way (see StandinBoot).
 * Traps go to 127.0.0.1 at the -trap port (default 9897, the program's shiva.nm.trap.port), sent
 * by sendTrap or the telnet shell's "trap" command.
 */
public class StandinDevice
{
	public static final String HOST = "127.0.0.1";
	/** the address it answers on and sends from */
	String address = HOST;
	static final String[] USER_SECTIONS = {"Users", "UserOptions", "UserListIPFiltersList"};

	StandinConfig config;
	String password = "";
	String community = "public";
	int snmpPort = 1161, aclPort = 2101, sftpPort = 2102, telnetPort = 2323;
	long rebootMillis = 3000;
	/** BOOTP server port asked (0: never), TFTP server port, ms between BOOTP requests */
	int bootpPort, tftpPort = 69;
	long bootpRetry = 1000;
	/** where traps go */
	int trapPort = 9897;
	/** no firmware yet; how the next start loads firmware (0: it does not) */
	volatile boolean recovering;
	volatile int bootHow;
	volatile boolean halted;

	long bootTime;
	long clockOffset;
	/** the time zone, as set over SNMP */
	int timeZone;
	long configTime, usersTime;
	/** bytes and packets in and out over all services since boot */
	long inOctets, outOctets, inPackets, outPackets, requests;
	/** {slot, line} -> admin state, "slot.line" keys */
	java.util.Hashtable lineModes = new java.util.Hashtable();
	/** "slot.line" -> Long ms of the last mode change; session ids (Integer) suspended */
	java.util.Hashtable lineModeTimes = new java.util.Hashtable(), suspended = new java.util.Hashtable();
	/** log lines: String[] {sequence, priority, facility, time, text} */
	Vector log = new Vector();
	int logSequence;
	/** the open command sessions: StandinLines */
	Vector sessions = new Vector();
	int nextSession = 1;

	StandinSnmp snmp;
	Vector servers = new Vector();
	boolean running;

	public StandinDevice(StandinConfig config)
	{
		this.config = config;
	}

	public static void main(String[] args) throws Exception
	{
		String file = "config_templates/accessswitch/factory_def_v6_e.config";
		for (int i = 0; i + 1 < args.length; i += 2)
			if (args[i].equals("-config"))
				file = args[i + 1];
		StandinDevice d = new StandinDevice(StandinConfig.read(file));
		for (int i = 0; i + 1 < args.length; i += 2) {
			String a = args[i], v = args[i + 1];
			if (a.equals("-snmp")) d.snmpPort = Integer.parseInt(v);
			else if (a.equals("-acl")) d.aclPort = Integer.parseInt(v);
			else if (a.equals("-sftp")) d.sftpPort = Integer.parseInt(v);
			else if (a.equals("-telnet")) d.telnetPort = Integer.parseInt(v);
			else if (a.equals("-password")) d.password = v;
			else if (a.equals("-community")) d.community = v;
			else if (a.equals("-reboot")) d.rebootMillis = Long.parseLong(v);
			else if (a.equals("-bootp")) d.bootpPort = Integer.parseInt(v);
			else if (a.equals("-tftp")) d.tftpPort = Integer.parseInt(v);
			else if (a.equals("-trap")) d.trapPort = Integer.parseInt(v);
			else if (a.equals("-address")) d.address = v;
		}
		for (int i = 0; i < args.length; i++)
			if (args[i].equals("-recover"))
				d.recovering = true;
		d.start();
		System.out.println("stand-in device " + d.config.get("System", "Name") + " on " + d.address + ": snmp "
			+ d.snmpPort + ", acl " + d.aclPort + ", sftp " + d.sftpPort + ", telnet " + d.telnetPort);
		// its services run on daemon threads: the program lives until it is ended
		Thread.currentThread().join();
	}

	public void setPorts(int snmp, int acl, int sftp, int telnet)
	{
		snmpPort = snmp;
		aclPort = acl;
		sftpPort = sftp;
		telnetPort = telnet;
	}

	/** The port at 127.0.0.1 its traps go to. */
	public void setTrapPort(int port)
	{
		trapPort = port;
	}

	/**
	 * Sends a trap: one datagram holding the text (the trap's kind and fields, separated by
	 * ';') ended by a carriage return.
	 */
	public void sendTrap(String text) throws IOException
	{
		byte[] b = (text + "\r").getBytes("ISO-8859-1");
		java.net.DatagramSocket s = new java.net.DatagramSocket(0, InetAddress.getByName(address));
		try {
			s.send(new java.net.DatagramPacket(b, b.length, InetAddress.getByName(HOST), trapPort));
		}
		finally {
			s.close();
		}
	}

	/** The loopback address it answers on (before start). */
	public void setAddress(String a)
	{
		address = a;
	}

	public void setPassword(String pw)
	{
		password = pw == null ? "" : pw;
	}

	public void setRebootMillis(long ms)
	{
		rebootMillis = ms;
	}

	/** The BOOTP and TFTP server ports it boots from (bootp 0: never asks), ms between requests. */
	public void setBootPorts(int bootp, int tftp, long retryMillis)
	{
		bootpPort = bootp;
		tftpPort = tftp;
		bootpRetry = retryMillis;
	}

	/** Whether it starts without firmware (and loads it over BOOTP and TFTP first). */
	public void setRecovering(boolean b)
	{
		recovering = b;
	}

	public StandinConfig getConfig()
	{
		return config;
	}

	/** Starts every service. */
	public synchronized void start() throws IOException
	{
		halted = false;
		if (recovering && bootpPort > 0) {
			bootHow = 0;
			restartAfter(0);
			return;
		}
		bootTime = System.currentTimeMillis();
		inOctets = outOctets = inPackets = outPackets = requests = 0;
		addLog(6, "system started");
		// its configuration names the address it answers on where the file leaves it empty
		if (!ipAddress().equals("0.0.0.0"))
			config.set("Ethernet:IP", "Address", ipAddress());
		snmp = new StandinSnmp(this);
		snmp.start(address, snmpPort);
		listen(aclPort, StandinLines.ACL);
		listen(sftpPort, StandinLines.TRANSFER);
		listen(telnetPort, StandinLines.TELNET);
		running = true;
		if (bootpPort > 0 && ipAddress().equals("0.0.0.0"))
			askAddress();
	}

	/** Asks BOOTP for an address until it has one (on a thread of its own). */
	void askAddress()
	{
		Thread t = new Thread("stand-in BOOTP") {
			public void run() {
				StandinBoot b = new StandinBoot(StandinDevice.this);
				try {
					if (b.ask(false, 0))
						b.takeAddress();
				}
				catch (IOException e) {
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Stops every service and closes every session. */
	public void stop()
	{
		halted = true;
		stop(null);
	}

	/**
	 * Stops every service and closes every session but keep. The agent stops
	 * outside the lock: the request it may be answering waits for the lock.
	 */
	void stop(StandinLines keep)
	{
		if (snmp != null)
			snmp.stop();
		close(keep);
	}

	/** Closes the listeners and every session but keep. */
	synchronized void close(StandinLines keep)
	{
		running = false;
		for (int i = 0; i < servers.size(); i++)
			try {
				((ServerSocket)servers.elementAt(i)).close();
			}
			catch (IOException e) {
			}
		servers.removeAllElements();
		Vector v = (Vector)sessions.clone();
		for (int i = 0; i < v.size(); i++)
			if (v.elementAt(i) != keep)
				((StandinLines)v.elementAt(i)).close();
	}

	/** Stops, stays silent for the reboot time, starts again. */
	public void reboot()
	{
		stop();
		restartLater();
	}

	/** Starts again after the reboot time (on a thread of its own). */
	void restartLater()
	{
		restartAfter(rebootMillis);
	}

	/** Starts again after ms, loading firmware first when recovering or bootHow says so. */
	void restartAfter(final long ms)
	{
		Thread t = new Thread("stand-in reboot") {
			public void run() {
				try {
					Thread.sleep(ms);
					if ((recovering || bootHow != 0) && bootpPort > 0) {
						StandinBoot b = new StandinBoot(StandinDevice.this);
						// recovering: no firmware to fall back on, it asks until it gets some
						while (!b.load(bootHow, recovering ? 0 : 60000) && recovering && !halted)
							Thread.sleep(bootpRetry);
						if (halted)
							return;
						recovering = false;
						bootHow = 0;
					}
					StandinDevice.this.start();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	void listen(final int port, final int kind) throws IOException
	{
		final ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new java.net.InetSocketAddress(InetAddress.getByName(address), port));
		servers.addElement(ss);
		Thread t = new Thread("stand-in " + port) {
			public void run() {
				while (!ss.isClosed()) {
					try {
						Socket s = ss.accept();
						new StandinLines(StandinDevice.this, s, kind).start();
					}
					catch (IOException e) {
						return;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** @return the open session of number id, null when none */
	synchronized StandinLines session(int id)
	{
		for (int i = 0; i < sessions.size(); i++)
			if (((StandinLines)sessions.elementAt(i)).id == id)
				return (StandinLines)sessions.elementAt(i);
		return null;
	}

	/** @return whether pw is the admin password */
	boolean checkPassword(String pw)
	{
		return password.equals(pw == null ? "" : pw);
	}

	synchronized void countIn(int bytes)
	{
		inOctets += bytes;
		inPackets++;
	}

	synchronized void countOut(int bytes)
	{
		outOctets += bytes;
		outPackets++;
	}

	synchronized void addLog(int priority, String text)
	{
		log.addElement(new String[] {String.valueOf(++logSequence), String.valueOf(priority), "1",
			String.valueOf(now() / 1000), text});
	}

	/** @return the device's clock, ms */
	long now()
	{
		return System.currentTimeMillis() + clockOffset;
	}

	/** @return hundredths of a second since boot */
	long upTime()
	{
		return (System.currentTimeMillis() - bootTime) / 10;
	}

	/** @return the configuration text without the user sections */
	byte[] configText()
	{
		return config.toBytes(null);
	}

	byte[] usersText()
	{
		return config.toBytes(USER_SECTIONS);
	}

	/** Takes configuration text sent to it (merge: section by section). */
	void takeConfig(byte[] text, boolean merge)
	{
		if (merge)
			config.merge(text);
		else
			config.replace(text);
		configTime = now();
		StandinConfig sent = new StandinConfig(text);
		for (int i = 0; i < USER_SECTIONS.length; i++)
			if (sent.find(USER_SECTIONS[i]) != null)
				usersTime = now();
		addLog(5, "configuration changed");
	}

	/** The device's type number ([DeviceTypeInfo] DeviceType). */
	int type()
	{
		try {
			return Integer.parseInt(config.get("DeviceTypeInfo", "DeviceType").trim());
		}
		catch (RuntimeException e) {
			return 0;
		}
	}

	/** The image version, one number a byte, from [DeviceTypeInfo] Version ("6p0" gives 6,0,0). */
	byte[] version()
	{
		String v = config.get("DeviceTypeInfo", "Version");
		byte[] b = new byte[3];
		if (v != null) {
			String[] p = v.split("p");
			for (int i = 0; i < p.length && i < 3; i++)
				try {
					b[i] = (byte)Integer.parseInt(p[i].trim());
				}
				catch (NumberFormatException e) {
				}
		}
		return b;
	}

	/**
	 * The MAC address: locally administered, the last bytes from the SNMP port, the one before
	 * them from its address (the last part less one: 0 on 127.0.0.1).
	 */
	byte[] mac()
	{
		int a = Integer.parseInt(address.substring(address.lastIndexOf('.') + 1)) - 1;
		return new byte[] {2, 0, 0, (byte)a, (byte)(snmpPort >> 8), (byte)snmpPort};
	}

	String ipAddress()
	{
		String a = config.get("Ethernet:IP", "Address");
		// none configured: the address it answers on, unless it gets one over BOOTP
		return a == null || a.length() == 0 ? (bootpPort > 0 ? "0.0.0.0" : address) : a;
	}
}
