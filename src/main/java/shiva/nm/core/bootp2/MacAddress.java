/*
 * Keeps six address bytes, taken from text by pairing its hex digits or copied from an array;
 * equals and hashCode compare the 12-digit lower-case text.
 */
package shiva.nm.core.bootp2;

/**
 * A 6-byte hardware address, from 12 hex digits with or without separators
 * (0a1b2c3d4e5f, 0A:1B:2C:3D:4E:5F).
 */
public class MacAddress
{
	protected byte[] bytes = new byte[6];

	public MacAddress(String text)
	{
		StringBuffer h = new StringBuffer();
		for (int i = 0; text != null && i < text.length(); i++)
			if (Character.digit(text.charAt(i), 16) >= 0)
				h.append(text.charAt(i));
		// A digit left without a partner is dropped and the remaining bytes stay zero, so "0a1b2"
		// gives 0a 1b 00 00 00 00.
		for (int i = 0; i < 6 && 2 * i + 2 <= h.length(); i++)
			bytes[i] = (byte)Integer.parseInt(h.substring(2 * i, 2 * i + 2), 16);
	}

	public MacAddress(byte[] b)
	{
		System.arraycopy(b, 0, bytes, 0, Math.min(6, b.length));
	}

	public byte[] getBytes()
	{
		return bytes.clone();
	}

	/** @return 12 lower-case hex digits */
	public String toString()
	{
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking makes byte -1 print as ff, not as a sign-extended value.
			int n = bytes[i] & 0xff;
			b.append(Character.forDigit(n >> 4, 16)).append(Character.forDigit(n & 15, 16));
		}
		return b.toString();
	}

	public boolean equals(Object o)
	{
		return o instanceof MacAddress && toString().equals(o.toString());
	}

	public int hashCode()
	{
		return toString().hashCode();
	}
}
