package shiva.nm.core;

/**
 * The encoding of passwords in configuration files: a block of bytes is
 * enciphered (bertEncrypt / bertDecrypt, a keyed stream with chaining)
 * and written as text of 64 printable characters, 6 bits each, 4
 * characters for 3 bytes (bin64a / a64bin).
 */
public class Encryption
{
	static final String ALPHABET =
		"./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	static final byte[] KEY = {
		(byte)0x5a, (byte)0x17, (byte)0xc3, (byte)0x6e, (byte)0x91, (byte)0x2d, (byte)0xb8, (byte)0x44 };

	/** The text of the first len bytes of bin (last group padded with zero bits). */
	public static String bin64a(byte[] bin, int len)
	{
		StringBuffer b = new StringBuffer((len + 2) / 3 * 4);
		for (int i = 0; i < len; i += 3) {
			int n = (bin[i] & 0xff) << 16;
			if (i + 1 < len)
				n |= (bin[i + 1] & 0xff) << 8;
			if (i + 2 < len)
				n |= bin[i + 2] & 0xff;
			int chars = Math.min(4, (len - i) * 4 / 3 + ((len - i) < 3 ? 1 : 0));
			for (int k = 0; k < chars; k++)
				b.append(ALPHABET.charAt((n >> (18 - 6 * k)) & 0x3f));
		}
		return b.toString();
	}

	/**
	 * Decodes the first len characters of text into bin.
	 * @return the number of bytes written, -1 when text holds a character
	 * outside the alphabet
	 */
	public static int a64bin(String text, int len, byte[] bin)
	{
		int count = 0;
		for (int i = 0; i < len; i += 4) {
			int n = 0, chars = Math.min(4, len - i);
			for (int k = 0; k < 4; k++) {
				int v = 0;
				if (k < chars) {
					v = ALPHABET.indexOf(text.charAt(i + k));
					if (v < 0)
						return -1;
				}
				n = (n << 6) | v;
			}
			int bytes = chars * 6 / 8;
			for (int k = 0; k < bytes && count < bin.length; k++)
				bin[count++] = (byte)(n >> (16 - 8 * k));
		}
		return count;
	}

	/** Enciphers the first len bytes of plain. */
	public static byte[] bertEncrypt(byte[] plain, int len)
	{
		byte[] out = new byte[len];
		int prev = 0x3c;
		for (int i = 0; i < len; i++) {
			int p = i < plain.length ? plain[i] & 0xff : 0;
			int c = (p ^ keyByte(i) ^ prev) & 0xff;
			c = ((c << 3) | (c >>> 5)) & 0xff;
			out[i] = (byte)c;
			prev = c;
		}
		return out;
	}

	/** Deciphers the first len bytes of enc (the inverse of bertEncrypt). */
	public static byte[] bertDecrypt(byte[] enc, int len)
	{
		byte[] out = new byte[len];
		int prev = 0x3c;
		for (int i = 0; i < len; i++) {
			int c = i < enc.length ? enc[i] & 0xff : 0;
			int r = ((c >>> 3) | (c << 5)) & 0xff;
			out[i] = (byte)(r ^ keyByte(i) ^ prev);
			prev = c;
		}
		return out;
	}

	static int keyByte(int i)
	{
		return (KEY[i % KEY.length] + 31 * i) & 0xff;
	}
}
