/*
 * Tests the password encoding of configuration files. A zero-padded block is enciphered and turned
 * into text, then the text is turned back to bytes and deciphered, which must give the original
 * block again.
 */
package shiva.nm.core;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The password encoding of configuration files: text and cipher each undo their inverse.
 */
public class EncryptionTest
{
	@Test
	public void encryptedBlockSurvivesTheTextForm()
	{
		// The password fills the start of a 27-byte block. The rest stays zero.
		byte[] plain = new byte[27];
		byte[] pw = "secret-Pw".getBytes();
		System.arraycopy(pw, 0, plain, 0, pw.length);
		byte[] enc = Encryption.bertEncrypt(plain, 27);
		assertFalse(new String(enc, 0, pw.length).equals("secret-Pw"));
		String text = Encryption.bin64a(enc, 27);
		// Text takes four characters per three bytes: 27 bytes give 36 characters, and a64bin
		// returns 27 bytes back.
		assertEquals(36, text.length());
		byte[] bin = new byte[text.length()];
		assertEquals(27, Encryption.a64bin(text, text.length(), bin));
		assertArrayEquals(plain, Encryption.bertDecrypt(bin, 27));
	}

	@Test
	public void shortBlocksAndBadText()
	{
		byte[] b = {(byte)0xff, 1};
		// Two bytes give three characters, and the high bit of 0xff survives the round trip.
		String t = Encryption.bin64a(b, 2);
		assertEquals(3, t.length());
		byte[] back = new byte[3];
		assertEquals(2, Encryption.a64bin(t, 3, back));
		assertEquals((byte)0xff, back[0]);
		assertEquals(1, back[1]);
		// a64bin returns -1 for text containing "#".
		assertEquals(-1, Encryption.a64bin("ab#d", 4, new byte[4]));
	}
}
