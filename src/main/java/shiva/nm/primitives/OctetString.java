package shiva.nm.primitives;

/**
 * A string of bytes (MAC address, IPX node...). The text form is the bytes in hexadecimal, two
 * digits each ("00A0C9112233"); init also reads digits separated by ':', '-', '.', '|' or
 * blanks.
 */
public class OctetString extends ConString
{
    /** Set by parse (from the super constructor too), so no initializer here. */
    protected byte[] bytes;

    public OctetString()
    {
        this(null);
    }

    public OctetString(String v)
    {
        super(v);
        if (bytes == null)
            bytes = new byte[0];
    }

    protected boolean parse(String text)
    {
        byte[] b = hexBytes(text);
        if (b == null)
            return false;
        bytes = b;
        value = toString("");
        return true;
    }

    /** The bytes the hex text gives, null when it is not hex. */
    protected static byte[] hexBytes(String text)
    {
        StringBuffer digits = new StringBuffer();
        java.util.Vector parts = new java.util.Vector();
        java.util.StringTokenizer st = new java.util.StringTokenizer(text.trim(), ":-.| ");
        boolean separated = st.countTokens() > 1;
        while (st.hasMoreTokens())
        {
            String t = st.nextToken();
            if (separated && t.length() == 1)
                t = "0" + t;
            digits.append(t);
        }
        if (digits.length() % 2 != 0)
            return null;
        byte[] b = new byte[digits.length() / 2];
        for (int i = 0; i < b.length; i++)
        {
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                return null;
            b[i] = (byte)((hi << 4) | lo);
        }
        return b;
    }

    public byte[] getBytes()
    {
        return bytes.clone();
    }

    /** Sets the bytes (modified when they change). */
    public void setBytes(byte[] b)
    {
        if (b == null)
            b = new byte[0];
        boolean differs = !java.util.Arrays.equals(b, bytes);
        bytes = b.clone();
        changed(differs);
        value = toString("");
    }

    public void setValue(String v)
    {
        byte[] b = hexBytes(v == null ? "" : v);
        if (b != null)
            setBytes(b);
    }

    /** The bytes in hex, with sep between them. */
    public String toString(String sep)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            if (i > 0)
                sb.append(sep);
            int v = bytes[i] & 0xFF;
            sb.append(Character.toUpperCase(Character.forDigit(v >> 4, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(v & 0xF, 16)));
        }
        return sb.toString();
    }

    /** The bytes as unsigned numbers. */
    public int[] toInt()
    {
        int[] a = new int[bytes.length];
        for (int i = 0; i < a.length; i++)
            a[i] = bytes[i] & 0xFF;
        return a;
    }

    public boolean isValid(String text)
    {
        return text != null && hexBytes(text) != null;
    }

    public Object clone()
    {
        OctetString o = (OctetString)super.clone();
        o.bytes = bytes.clone();
        return o;
    }
}
