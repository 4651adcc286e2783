/*
 * Stand-in for a remote-access device (the host the program manages): part of the small device
 * program in this package that answers on 127.0.0.1. Not the device's software.
 */
package standin.device;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One connection to a line service of the stand-in device:
 * <ul>
 * <li>ACL: frames "*#:" command checksum CR (a line ending in "\" CR goes
 * on in the next), answered "#*" status [data] LF; a wrong checksum is
 * answered 21040. Commands: adms=authenticate;pw; adme= rebt= apwd=pw;
 * slmd=slot;line;mode; sess=id;status; clog=.
 * <li>TRANSFER: login, get, put, send/done (see shiva.nm.core.SFTP).
 * <li>TELNET: password prompt, then a shell with detect, show, trap, exit.
 * </ul>
 */
public class StandinLines extends Thread
{
	static final int ACL = 1, TRANSFER = 2, TELNET = 3;

	StandinDevice device;
	Socket socket;
	InputStream in;
	OutputStream out;
	int kind;
	int id;
	long connectTime = System.currentTimeMillis();
	/** this connection's traffic, and the time of its last input */
	long bytesIn, bytesOut, packetsIn, packetsOut;
	long lastInput = connectTime;
	boolean loggedIn;
	String user = "admin";

	StandinLines(StandinDevice device, Socket socket, int kind) throws IOException
	{
		super("stand-in session");
		setDaemon(true);
		this.device = device;
		this.socket = socket;
		this.kind = kind;
		in = new BufferedInputStream(socket.getInputStream());
		out = socket.getOutputStream();
	}

	public void run()
	{
		synchronized (device) {
			id = device.nextSession++;
			device.sessions.addElement(this);
		}
		try {
			if (kind == ACL)
				acl();
			else if (kind == TRANSFER)
				transfer();
			else
				telnet();
		}
		catch (IOException e) {
		}
		finally {
			close();
		}
	}

	void close()
	{
		synchronized (device) {
			device.sessions.removeElement(this);
		}
		try {
			socket.close();
		}
		catch (IOException e) {
		}
	}

	int read() throws IOException
	{
		int c = in.read();
		if (c < 0)
			throw new IOException("closed");
		device.countIn(1);
		bytesIn++;
		lastInput = System.currentTimeMillis();
		return c;
	}

	/** @return the next line (ending CR or LF, not included) */
	String readLine() throws IOException
	{
		StringBuffer b = new StringBuffer();
		int c;
		while ((c = read()) != '\n' && c != '\r')
			b.append((char)c);
		packetsIn++;
		if (c == '\r') {
			in.mark(1);
			int n = in.read();
			if (n != '\n' && n >= 0)
				in.reset();
		}
		return b.toString();
	}

	void write(String s) throws IOException
	{
		write(s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	void write(byte[] b) throws IOException
	{
		out.write(b);
		out.flush();
		device.countOut(b.length);
		bytesOut += b.length;
		packetsOut++;
	}

	// ---- ACL ----

	void acl() throws IOException
	{
		for (;;) {
			StringBuffer frame = new StringBuffer();
			int c;
			for (;;) {
				c = read();
				if (c == 3)  // interrupt
					continue;
				if (c == '\n')
					continue;
				if (c == '\r') {
					int l = frame.length();
					if (l > 0 && frame.charAt(l - 1) == '\\') {
						frame.setLength(l - 1);
						continue;
					}
					break;
				}
				frame.append((char)c);
			}
			String f = frame.toString();
			int start = f.indexOf("*#:");
			if (start < 0)
				continue;
			f = f.substring(start + 3);
			if (f.length() < 2) {
				answer("21040");
				continue;
			}
			String cmd = f.substring(0, f.length() - 2);
			if (!checksum(cmd).equalsIgnoreCase(f.substring(f.length() - 2))) {
				answer("21040");
				continue;
			}
			if (!command(cmd))
				return;
		}
	}

	static String checksum(String cmd)
	{
		int sum = 0;
		for (int i = 0; i < cmd.length(); i++)
			sum += (byte)cmd.charAt(i);
		String h = Integer.toHexString(sum & 0xff);
		return h.length() < 2 ? "0" + h : h;
	}

	void answer(String s) throws IOException
	{
		write("#*" + s + "\n");
	}

	/** Runs one command; false when the connection is to end. */
	boolean command(String cmd) throws IOException
	{
		device.requests++;
		int eq = cmd.indexOf('=');
		String name = eq < 0 ? cmd : cmd.substring(0, eq);
		String[] p = eq < 0 ? new String[0] : cmd.substring(eq + 1).split(";", -1);
		if (name.equals("adms")) {
			if (p.length < 1 || !p[0].equals("authenticate")) {
				answer("21050");
				return true;
			}
			loggedIn = device.checkPassword(p.length > 1 ? p[1] : "");
			answer(loggedIn ? "0" : "15110");
			if (!loggedIn)
				device.addLog(4, "admin login refused");
			return true;
		}
		if (name.equals("adme")) {
			answer("0");
			loggedIn = false;
			return true;
		}
		if (!loggedIn) {
			answer("15100");
			return true;
		}
		if (name.equals("rebt")) {
			device.addLog(5, "reboot requested");
			// how 4 (image) or 5 (image and vrom): an upgrade, the device boots from BOOTP and TFTP
			if (p.length > 0 && (p[0].trim().equals("4") || p[0].trim().equals("5")))
				device.bootHow = Integer.parseInt(p[0].trim());
			// the agent and the listeners go down at once, this answer is the last word
			device.stop(this);
			answer("0");
			device.restartLater();
			return false;
		}
		if (name.equals("apwd")) {
			device.setPassword(p.length > 0 ? p[0] : "");
			answer("0");
			return true;
		}
		if (name.equals("slmd")) {
			try {
				int slot = Integer.parseInt(p[0]), line = Integer.parseInt(p[1]), mode = Integer.parseInt(p[2]);
				if (mode < 1 || mode > 4)
					throw new NumberFormatException();
				device.lineModes.put(slot + "." + line, Integer.valueOf(mode));
				device.lineModeTimes.put(slot + "." + line, Long.valueOf(System.currentTimeMillis()));
				answer("0");
			}
			catch (RuntimeException e) {
				answer("21050");
			}
			return true;
		}
		if (name.equals("sess")) {
			try {
				int sid = Integer.parseInt(p[0]), status = Integer.parseInt(p[1]);
				StandinLines s = device.session(sid);
				if (s == null)
					answer("21050");
				else {
					answer("0");
					// 3 suspend, 4 resume, 2 disconnect
					if (status == 3)
						device.suspended.put(Integer.valueOf(sid), Boolean.TRUE);
					else if (status == 4 || status == 2)
						device.suspended.remove(Integer.valueOf(sid));
					if (status == 2 && s != this)
						s.close();
				}
			}
			catch (RuntimeException e) {
				answer("21050");
			}
			return true;
		}
		if (name.equals("clog")) {
			synchronized (device) {
				device.log.removeAllElements();
			}
			answer("0");
			return true;
		}
		answer("21020");
		return true;
	}

	// ---- configuration transfer ----

	void transfer() throws IOException
	{
		String sendFile = null;
		ByteArrayOutputStream sent = null;
		boolean armed = false;
		for (;;) {
			String line = readLine();
			if (line.length() == 0)
				continue;
			device.requests++;
			String[] w = line.trim().split(" +");
			if (sent != null) {
				if (line.equals("done")) {
					store(sendFile, sent.toByteArray(), true);
					sent = null;
					write("+\r\n");
				}
				else {
					sent.write((line + "\r\n").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
					write("+\r\n");
				}
				continue;
			}
			if (armed) {
				armed = false;
				sendFile = w[0];
				sent = new ByteArrayOutputStream();
				write("!\r\n");
				continue;
			}
			if (w[0].equals("login")) {
				loggedIn = true;
				user = w.length > 1 ? w[1] : "-";
				write("+\r\n");
			}
			else if (!loggedIn)
				write("-login first\r\n");
			else if (w[0].equals("get") && w.length > 1) {
				byte[] b = w[1].equals("config") ? device.configText()
					: w[1].equals("users") ? device.usersText() : null;
				if (b == null)
					write("-no such file\r\n");
				else {
					write("+" + b.length + "\r\n");
					write(b);
				}
			}
			else if (w[0].equals("put") && w.length > 2) {
				int n = Integer.parseInt(w[2]);
				write("!\r\n");
				byte[] b = new byte[n];
				for (int i = 0; i < n; i++)
					b[i] = (byte)read();
				write(store(w[1], b, w.length < 4 || !w[3].equals("replace")) ? "+\r\n" : "-refused\r\n");
			}
			else if (w[0].equals("send"))
				armed = true;
			else if (w[0].equals("done")) {
				write("+\r\n");
				return;
			}
			else
				write("+ unknown command\r\n");
		}
	}

	/** Takes a file sent to the device; false when it has no such file. */
	boolean store(String file, byte[] data, boolean merge)
	{
		if (file.equals("config") || file.equals("user") || file.equals("users")) {
			device.takeConfig(data, merge || !file.equals("config"));
			return true;
		}
		if (file.equals("slot_code")) {
			device.addLog(5, "module image received, " + data.length + " bytes");
			return true;
		}
		return false;
	}

	// ---- telnet shell ----

	void telnet() throws IOException
	{
		String name = device.config.get("System", "Name");
		write("\r\n" + name + "\r\nPassword: ");
		if (!device.checkPassword(readLine())) {
			write("\r\nLogin incorrect\r\n");
			return;
		}
		write("\r\nWelcome to " + name + "\r\n" + name + "> ");
		for (;;) {
			String line = readLine().trim();
			if (line.length() == 0)
				continue;
			device.requests++;
			String[] w = line.split(" +");
			if (w[0].equals("exit") || w[0].equals("quit"))
				return;
			if (w[0].equals("detect"))
				detect(w);
			else if (w[0].equals("trap") && w.length > 1) {
				device.sendTrap(line.substring(line.indexOf(' ') + 1));
				write("trap sent\r\n");
			}
			else if (w[0].equals("show") && w.length > 1 && w[1].equals("version"))
				write("version " + (device.version()[0]) + "." + device.version()[1] + "." + device.version()[2]
					+ "\r\n");
			else
				write("unknown command: " + w[0] + "\r\n");
			write(name + "> ");
		}
	}

	/**
	 * detect slot line coding=.. signal=..: the line parameters are those of
	 * the WAN interface of that slot/line in the configuration
	 * ([WANInterfaceList] n.Slot / n.Line / n.LBO / n.Framing / n.Coding /
	 * n.SignalingMode); a line that is not configured fails.
	 */
	void detect(String[] w) throws IOException
	{
		write("|/-\\|/");
		if (w.length < 3) {
			write("\r\nerror: detect <slot> <line>\r\n");
			return;
		}
		int slot, line;
		try {
			slot = Integer.parseInt(w[1]);
			line = Integer.parseInt(w[2]);
		}
		catch (NumberFormatException e) {
			write("\r\nerror: bad slot or line\r\n");
			return;
		}
		if (slot < 1 || slot > 16) {
			write("\r\nslot number must be between 1 and 16\r\n");
			return;
		}
		String n = null;
		for (int i = 1; i < 64 && n == null; i++) {
			String s = device.config.get("WANInterfaceList", i + ".Slot");
			String l = device.config.get("WANInterfaceList", i + ".Line");
			if (s != null && l != null && s.trim().equals(String.valueOf(slot)) && l.trim().equals(String.valueOf(line)))
				n = String.valueOf(i);
		}
		if (n == null) {
			write("\r\nfailed to autodetect layer 1 parameters\r\n");
			return;
		}
		String lbo = device.config.get("WANInterfaceList", n + ".LBO");
		String framing = device.config.get("WANInterfaceList", n + ".Framing");
		String coding = device.config.get("WANInterfaceList", n + ".Coding");
		write("\r\nLayer 1 parameters detected\r\nLBO: " + (lbo == null ? "0" : lbo) + "\r\nFraming: "
			+ (framing == null ? "ESF" : framing) + "\r\nCoding: " + (coding == null ? "B8ZS" : coding) + "\r\n");
		String sig = device.config.get("WANInterfaceList", n + ".SignalingMode");
		if (sig == null)
			write("failed to autodetect signaling\r\n");
		else
			write("Detected " + sig + "\r\ndetection completed\r\n");
	}
}
