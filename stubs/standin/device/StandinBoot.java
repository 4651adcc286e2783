/*
 * Stand-in for a remote-access device (the host the program manages): part of the small device
 * program in this package that answers on 127.0.0.1. Not the device's software.
 */
package standin.device;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

/**
 * The boot loader of the stand-in device: asks BOOTP (at 127.0.0.1, port
 * -bootp) for its address and boot files, fetches the files by TFTP (port
 * -tftp) from the server the answer names, and takes them: the config file
 * replaces its configuration, the image header gives its new version
 * ("SDAT", the version as 6 hex digits at offset 29), the address, mask
 * and gateway of the answer become its own (the gateway its default route).
 * Request: file field "boot" when it wants files. Answer options: 1 mask,
 * 3 gateway, 128 vrom, 129 image, 130 config, 131 slot.
 */
class StandinBoot
{
	static final int VROM = 128, IMAGE = 129, CONFIG = 130, SLOT = 131;

	StandinDevice d;
	byte[] yiaddr, siaddr;
	String[] options = new String[256];

	StandinBoot(StandinDevice d)
	{
		this.d = d;
	}

	/**
	 * Asks until answered, halted or (giveUp > 0) giveUp ms are over.
	 * @return whether an answer came
	 */
	boolean ask(boolean wantFiles, long giveUp) throws IOException
	{
		long end = System.currentTimeMillis() + giveUp;
		DatagramSocket s = new DatagramSocket(0, InetAddress.getByName(d.address));
		try {
			s.setSoTimeout((int)Math.max(50, d.bootpRetry));
			int xid = new Random().nextInt();
			byte[] req = request(xid, wantFiles);
			byte[] buf = new byte[1500];
			while (!d.halted && (giveUp <= 0 || System.currentTimeMillis() < end)) {
				s.send(new DatagramPacket(req, req.length, InetAddress.getByName(StandinDevice.HOST), d.bootpPort));
				try {
					for (;;) {
						DatagramPacket p = new DatagramPacket(buf, buf.length);
						s.receive(p);
						if (p.getLength() >= 240 && buf[0] == 2 && int32(buf, 4) == xid) {
							parse(buf, p.getLength());
							return true;
						}
					}
				}
				catch (SocketTimeoutException e) {
				}
				catch (IOException e) {
					sleep(d.bootpRetry);
				}
			}
			return false;
		}
		finally {
			s.close();
		}
	}

	byte[] request(int xid, boolean wantFiles) throws IOException
	{
		byte[] b = new byte[300];
		b[0] = 1;
		b[1] = 1;
		b[2] = 6;
		b[4] = (byte)(xid >> 24);
		b[5] = (byte)(xid >> 16);
		b[6] = (byte)(xid >> 8);
		b[7] = (byte)xid;
		if (!d.ipAddress().equals("0.0.0.0"))
			System.arraycopy(InetAddress.getByName(d.ipAddress()).getAddress(), 0, b, 12, 4);
		System.arraycopy(d.mac(), 0, b, 28, 6);
		if (wantFiles)
			System.arraycopy("boot".getBytes(StandardCharsets.ISO_8859_1), 0, b, 108, 4);
		b[236] = 99;
		b[237] = (byte)130;
		b[238] = 83;
		b[239] = 99;
		b[240] = (byte)255;
		return b;
	}

	void parse(byte[] b, int len)
	{
		yiaddr = new byte[4];
		siaddr = new byte[4];
		System.arraycopy(b, 16, yiaddr, 0, 4);
		System.arraycopy(b, 20, siaddr, 0, 4);
		for (int i = 240; i + 1 < len;) {
			int code = b[i++] & 0xff;
			if (code == 255)
				break;
			if (code == 0)
				continue;
			int n = b[i++] & 0xff;
			if (i + n > len)
				break;
			options[code] = code == 1 || code == 3 ? dotted(b, i) : new String(b, i, n, StandardCharsets.ISO_8859_1);
			i += n;
		}
	}

	/** Takes the address, mask and gateway of the answer, when it gives an address. */
	void takeAddress()
	{
		if (yiaddr != null && int32(yiaddr, 0) != 0) {
			d.config.set("Ethernet:IP", "Address", dotted(yiaddr, 0));
			if (options[1] != null)
				d.config.set("Ethernet:IP", "NetMask", options[1]);
			if (options[3] != null)
				d.config.set("TCP/IP", "DefaultRoute", options[3]);
			d.addLog(5, "address " + dotted(yiaddr, 0) + " from BOOTP");
		}
	}

	/**
	 * Loads new firmware: how 4 config and image, 5 also vrom and slot, 0
	 * (recovery) every file given. Gives up after giveUp ms without an
	 * answer (never when 0).
	 * @return whether an image was taken
	 */
	boolean load(int how, long giveUp)
	{
		try {
			if (!ask(true, giveUp))
				return false;
			int[] order = how == 4 ? new int[] {CONFIG, IMAGE} : new int[] {VROM, CONFIG, IMAGE, SLOT};
			byte[][] got = new byte[256][];
			for (int i = 0; i < order.length; i++) {
				String f = options[order[i]];
				if (f == null || f.length() == 0 || f.equalsIgnoreCase("null"))
					continue;
				got[order[i]] = fetch(f);
				if (got[order[i]] == null)
					return false;
			}
			byte[] conf = got[CONFIG];
			if (conf != null && new String(conf, StandardCharsets.ISO_8859_1).indexOf("[System]") >= 0)
				d.config.replace(conf);
			takeAddress();
			byte[] img = got[IMAGE];
			if (img == null || img.length < 35 || !new String(img, 0, 4, StandardCharsets.ISO_8859_1).equals("SDAT"))
				return false;
			int v = Integer.parseInt(new String(img, 29, 6, StandardCharsets.ISO_8859_1), 16);
			int a = v >> 16, b = (v >> 8) & 0xff, c = v & 0xff;
			d.config.set("DeviceTypeInfo", "Version", a + "p" + b + (c != 0 ? "p" + c : ""));
			d.addLog(5, "firmware " + a + "." + b + "." + c + " loaded");
			return true;
		}
		catch (IOException | RuntimeException e) {
			d.addLog(3, "boot load failed: " + e);
			return false;
		}
	}

	byte[] fetch(String file) throws IOException
	{
		TFTPClient c = new TFTPClient();
		c.setDefaultTimeout(java.time.Duration.ofMillis(2000));
		c.open();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			c.receiveFile(file, TFTP.BINARY_MODE, out, InetAddress.getByAddress(siaddr), d.tftpPort);
			return out.toByteArray();
		}
		finally {
			c.close();
		}
	}

	static int int32(byte[] b, int i)
	{
		return ((b[i] & 0xff) << 24) | ((b[i + 1] & 0xff) << 16) | ((b[i + 2] & 0xff) << 8) | (b[i + 3] & 0xff);
	}

	static String dotted(byte[] b, int i)
	{
		return (b[i] & 0xff) + "." + (b[i + 1] & 0xff) + "." + (b[i + 2] & 0xff) + "." + (b[i + 3] & 0xff);
	}

	static void sleep(long ms)
	{
		try {
			Thread.sleep(ms);
		}
		catch (InterruptedException e) {
		}
	}
}
