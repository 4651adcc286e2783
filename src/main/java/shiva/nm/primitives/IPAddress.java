package shiva.nm.primitives;

import java.util.StringTokenizer;

/**
 * A dotted IP address ("192.0.2.1"). Empty text is a valid (unset) address.
 */
public class IPAddress extends ConString
{
    public IPAddress()
    {
        this(null);
    }

    public IPAddress(String v)
    {
        super(v, 0, 15);
    }

    /** Empty, or four numbers 0..255 separated by dots. */
    public boolean isValid(String text)
    {
        if (text == null)
            return false;
        if (text.trim().length() == 0)
            return true;
        return inetaddr(text) != -1;
    }

    /**
     * The address as an unsigned 32-bit number ("10.0.0.1" gives 0x0A000001), -1 when the text is
     * not a dotted quad.
     */
    public static long inetaddr(String text)
    {
        if (text == null)
            return -1;
        String t = text.trim();
        if (t.startsWith(".") || t.endsWith(".") || t.indexOf("..") >= 0)
            return -1;
        StringTokenizer st = new StringTokenizer(t, ".");
        if (st.countTokens() != 4)
            return -1;
        long a = 0;
        while (st.hasMoreTokens())
        {
            String part = st.nextToken();
            if (part.length() == 0 || part.length() > 3)
                return -1;
            for (int i = 0; i < part.length(); i++)
                if (!Character.isDigit(part.charAt(i)))
                    return -1;
            int n = Integer.parseInt(part);
            if (n > 255)
                return -1;
            a = (a << 8) | n;
        }
        return a;
    }
}
