package shiva.nm.primitives;

/**
 * A software or hardware version as text ("5.2.0").
 */
public class SystemVersion extends ConString
{
    public SystemVersion()
    {
        this(null);
    }

    public SystemVersion(String v)
    {
        super(v);
    }

    /**
     * The version's numbers as one integer: "a.b.c" gives a*10000 + b*100 + c; 0 when there is
     * no number.
     */
    public int toInt()
    {
        int result = 0;
        int parts = 0;
        java.util.StringTokenizer st = new java.util.StringTokenizer(getValue(), ".");
        while (st.hasMoreTokens() && parts < 3)
        {
            String t = st.nextToken();
            int n = 0;
            int i = 0;
            while (i < t.length() && Character.isDigit(t.charAt(i)))
                n = n * 10 + Character.digit(t.charAt(i++), 10);
            if (i == 0)
                break;
            result = result * 100 + n;
            parts++;
        }
        while (parts > 0 && parts < 3)
        {
            result *= 100;
            parts++;
        }
        return result;
    }
}
