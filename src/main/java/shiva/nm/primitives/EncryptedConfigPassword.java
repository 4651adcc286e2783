package shiva.nm.primitives;

import shiva.nm.core.Encryption;

/**
 * A password that the configuration file holds encrypted. getValue/setValue deal with the plain
 * text; init and toString with the encrypted file text (shiva.nm.core.Encryption: the plain
 * bytes, zero padded to PWD_LENGTH + 1, are encrypted and written in the a64 text form).
 */
public class EncryptedConfigPassword extends ConString
{
    /** Longest password; the encrypted block is one byte longer. */
    public static final int PWD_LENGTH = 26;

    public EncryptedConfigPassword()
    {
        this(null);
    }

    /** v is the encrypted file text (null: unassigned). */
    public EncryptedConfigPassword(String v)
    {
        super(v, 0, PWD_LENGTH);
    }

    protected boolean parse(String text)
    {
        String t = text.trim();
        value = (t.length() == 0) ? "" : decrypt(t);
        return true;
    }

    protected String valueText()
    {
        return (value.length() == 0) ? "" : encrypt(value);
    }

    /** The plain text of an encrypted file text. */
    public static String decrypt(String text)
    {
        byte[] bin = new byte[text.length()];
        Encryption.a64bin(text, text.length(), bin);
        byte[] plain = Encryption.bertDecrypt(bin, PWD_LENGTH + 1);
        int n = 0;
        while (n < plain.length && plain[n] != 0)
            n++;
        return new String(plain, 0, n);
    }

    /** The encrypted file text of a plain text (cut to PWD_LENGTH). */
    public static String encrypt(String plain)
    {
        byte[] p = new byte[PWD_LENGTH + 1];
        byte[] b = plain.getBytes();
        System.arraycopy(b, 0, p, 0, Math.min(b.length, PWD_LENGTH));
        byte[] enc = Encryption.bertEncrypt(p, p.length);
        return Encryption.bin64a(enc, enc.length);
    }
}
