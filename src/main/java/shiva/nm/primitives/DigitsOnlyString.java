package shiva.nm.primitives;

/**
 * Text made of decimal digits only; also compares such texts as numbers of any length.
 */
public class DigitsOnlyString extends ConString
{
    public DigitsOnlyString()
    {
        this(null);
    }

    public DigitsOnlyString(String v)
    {
        super(v);
    }

    /** At least one digit and nothing else. */
    public boolean isValid(String text)
    {
        if (text == null || text.length() == 0)
            return false;
        for (int i = 0; i < text.length(); i++)
            if (!Character.isDigit(text.charAt(i)))
                return false;
        return super.isValid(text);
    }

    /** Compares two digit texts as numbers: <0, 0, >0. */
    public static int compare(String a, String b)
    {
        a = stripZeros(a);
        b = stripZeros(b);
        if (a.length() != b.length())
            return a.length() - b.length();
        return a.compareTo(b);
    }

    private static String stripZeros(String s)
    {
        s = (s == null) ? "" : s.trim();
        int i = 0;
        while (i < s.length() - 1 && s.charAt(i) == '0')
            i++;
        return s.substring(i);
    }

    public static boolean greaterThanOrEqual(String a, String b)
    {
        return compare(a, b) >= 0;
    }

    public static boolean lessThanOrEqual(String a, String b)
    {
        return compare(a, b) <= 0;
    }
}
