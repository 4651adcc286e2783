package shiva.nm.primitives;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A list of numbers and ranges: "1-5,7,9-10". Empty text is valid.
 */
public class NumberRangeString extends ConString
{
    public NumberRangeString()
    {
        this(null);
    }

    public NumberRangeString(String v)
    {
        super(v);
    }

    /**
     * The ranges of the text as int pairs {low, high}, or null when the text is not a range
     * list.
     */
    protected static Vector ranges(String text)
    {
        Vector v = new Vector();
        if (text == null)
            return null;
        StringTokenizer st = new StringTokenizer(text.trim(), ",");
        while (st.hasMoreTokens())
        {
            String t = st.nextToken().trim();
            int dash = t.indexOf('-');
            try
            {
                int lo, hi;
                if (dash < 0)
                    lo = hi = Integer.parseInt(t);
                else
                {
                    lo = Integer.parseInt(t.substring(0, dash).trim());
                    hi = Integer.parseInt(t.substring(dash + 1).trim());
                }
                if (lo < 0 || hi < lo)
                    return null;
                v.addElement(new int[] {lo, hi});
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return v;
    }

    public boolean isValid(String text)
    {
        return ranges(text) != null;
    }

    /** Whether the list holds a number larger than n. */
    public boolean containsLargerThan(int n)
    {
        Vector v = ranges(getValue());
        if (v == null)
            return false;
        for (int i = 0; i < v.size(); i++)
            if (((int[])v.elementAt(i))[1] > n)
                return true;
        return false;
    }

    /** Whether n lies in one of the ranges. */
    public boolean contains(int n)
    {
        Vector v = ranges(getValue());
        if (v == null)
            return false;
        for (int i = 0; i < v.size(); i++)
        {
            int[] r = (int[])v.elementAt(i);
            if (n >= r[0] && n <= r[1])
                return true;
        }
        return false;
    }
}
