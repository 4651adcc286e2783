/*
 * Converts BOOTP messages between their wire bytes and public fields, with the vendor options kept
 * in a map from Integer code to raw bytes. parse reads the fixed header and, when the four cookie
 * bytes follow it, the options. toBytes writes the header, the cookie, each option, an END code
 * and padding. The static helpers turn dotted addresses into four bytes and copy fixed-width,
 * NUL-ended text fields.
 */
package shiva.nm.core.bootp2;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A BOOTP message (RFC 951) with RFC 1497 vendor options. The boot files
 * go in site options VROM (128), IMAGE (129), CONFIG (130) and SLOT (131);
 * the image also in the file field.
 */
public class BootpPacket
{
	public static final int REQUEST = 1, REPLY = 2;
	public static final int SUBNET_MASK = 1, ROUTER = 3, HOST_NAME = 12, VROM = 128, IMAGE = 129, CONFIG = 130,
		SLOT = 131, END = 255, PAD = 0;
	static final byte[] COOKIE = {99, (byte)130, 83, 99};
	/**
	 * Size of the fixed header: the file field starts at 108 and is 128 bytes long, so it ends at
	 * 236.
	 */
	static final int MIN_LENGTH = 236;

	public int op, htype = 1, hlen = 6, hops, xid, secs, flags;
	public byte[] ciaddr = new byte[4], yiaddr = new byte[4], siaddr = new byte[4], giaddr = new byte[4];
	public byte[] chaddr = new byte[16];
	public String sname = "", file = "";
	/** Integer code -> byte[] */
	public Hashtable options = new Hashtable();

	/** @return the message in b, null when it is not one */
	public static BootpPacket parse(byte[] b, int len)
	{
		if (len < MIN_LENGTH)
			return null;
		BootpPacket p = new BootpPacket();
		p.op = b[0] & 0xff;
		p.htype = b[1] & 0xff;
		p.hlen = b[2] & 0xff;
		p.hops = b[3] & 0xff;
		// The multi-byte fields are big-endian; for example, bytes 0,0,1,2 at offsets 4 to 7 give
		// an xid of 258.
		p.xid = ((b[4] & 0xff) << 24) | ((b[5] & 0xff) << 16) | ((b[6] & 0xff) << 8) | (b[7] & 0xff);
		p.secs = ((b[8] & 0xff) << 8) | (b[9] & 0xff);
		p.flags = ((b[10] & 0xff) << 8) | (b[11] & 0xff);
		System.arraycopy(b, 12, p.ciaddr, 0, 4);
		System.arraycopy(b, 16, p.yiaddr, 0, 4);
		System.arraycopy(b, 20, p.siaddr, 0, 4);
		System.arraycopy(b, 24, p.giaddr, 0, 4);
		System.arraycopy(b, 28, p.chaddr, 0, 16);
		p.sname = text(b, 44, 64);
		p.file = text(b, 108, 128);
		int i = MIN_LENGTH;
		// Without the cookie right after the header, no options are read, but the header is still
		// returned.
		if (len >= i + 4 && b[i] == COOKIE[0] && b[i + 1] == COOKIE[1] && b[i + 2] == COOKIE[2] && b[i + 3] == COOKIE[3]) {
			for (i += 4; i < len;) {
				int code = b[i++] & 0xff;
				if (code == END)
					break;
				// PAD has no length byte. A code in the last byte, with no length after it, ends
				// the loop on the next check.
				if (code == PAD || i >= len)
					continue;
				int n = b[i++] & 0xff;
				// A length that runs past len stops parsing, but the options read so far are kept.
				if (i + n > len)
					break;
				byte[] v = new byte[n];
				System.arraycopy(b, i, v, 0, n);
				// A repeated code replaces the earlier value.
				p.options.put(Integer.valueOf(code), v);
				i += n;
			}
		}
		return p;
	}

	public byte[] toBytes()
	{
		byte[] b = new byte[MIN_LENGTH];
		b[0] = (byte)op;
		b[1] = (byte)htype;
		b[2] = (byte)hlen;
		b[3] = (byte)hops;
		for (int i = 0; i < 4; i++)
			b[4 + i] = (byte)(xid >> (24 - 8 * i));
		b[8] = (byte)(secs >> 8);
		b[9] = (byte)secs;
		b[10] = (byte)(flags >> 8);
		b[11] = (byte)flags;
		System.arraycopy(ciaddr, 0, b, 12, 4);
		System.arraycopy(yiaddr, 0, b, 16, 4);
		System.arraycopy(siaddr, 0, b, 20, 4);
		System.arraycopy(giaddr, 0, b, 24, 4);
		System.arraycopy(chaddr, 0, b, 28, 16);
		put(b, 44, 64, sname);
		put(b, 108, 128, file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(b, 0, b.length);
		out.write(COOKIE, 0, 4);
		// Hashtable keys come in no fixed order, so the options may be written in any order.
		for (Enumeration e = options.keys(); e.hasMoreElements();) {
			Integer code = (Integer)e.nextElement();
			byte[] v = (byte[])options.get(code);
			out.write(code.intValue());
			// The length is a single byte, so longer values are cut to their first 255 bytes.
			out.write(Math.min(255, v.length));
			out.write(v, 0, Math.min(255, v.length));
		}
		out.write(END);
		// Short messages are padded with PAD bytes to at least 300 bytes; longer ones are left as
		// they are.
		while (out.size() < 300)
			out.write(PAD);
		return out.toByteArray();
	}

	/** @return the hardware address (first hlen bytes of chaddr) */
	public MacAddress getMacAddress()
	{
		// At most 6 bytes are copied, even when hlen is larger; an hlen of 0 gives an empty
		// address.
		byte[] m = new byte[Math.min(6, hlen)];
		System.arraycopy(chaddr, 0, m, 0, m.length);
		return new MacAddress(m);
	}

	public void setOption(int code, String text)
	{
		if (text != null)
			options.put(Integer.valueOf(code), text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
	}

	public void setOption(int code, byte[] value)
	{
		options.put(Integer.valueOf(code), value);
	}

	/** @return option code as text, null when not there */
	public String getOption(int code)
	{
		byte[] v = (byte[])options.get(Integer.valueOf(code));
		return v == null ? null : new String(v, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	/** @return the 4 bytes of a dotted address, 0.0.0.0 when it is not one */
	public static byte[] address(String dotted)
	{
		try {
			if (dotted != null && dotted.length() > 0) {
				byte[] a = InetAddress.getByName(dotted).getAddress();
				if (a.length == 4)
					return a;
			}
		}
		catch (UnknownHostException e) {
		}
		return new byte[4];
	}

	public static boolean isZero(byte[] a)
	{
		for (int i = 0; i < a.length; i++)
			if (a[i] != 0)
				return false;
		return true;
	}

	static String text(byte[] b, int off, int max)
	{
		int n = 0;
		// Stops at the first NUL or after max bytes, whichever comes first.
		while (n < max && b[off + n] != 0)
			n++;
		return new String(b, off, n, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	static void put(byte[] b, int off, int max, String s)
	{
		byte[] t = s == null ? new byte[0] : s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
		// A string of max bytes or more is not written at all, leaving the field zero. For
		// example, a 128-byte file name gives an empty file field. Shorter strings keep a NUL end,
		// because the buffer starts zeroed.
		if (t.length < max)
			System.arraycopy(t, 0, b, off, t.length);
	}
}
