package shiva.nm.primitives;

import java.util.Enumeration;
import java.util.Vector;

/**
 * An integer limited to a set of values. The set is given as ranges: pairs of inclusive bounds
 * {low1, high1, low2, high2, ...}; a lone last number stands for itself.
 */
public class ConDiscretInt extends ConInt
{
    protected int[] allowed;

    public ConDiscretInt(String v, int[] ranges)
    {
        super(null, lowest(ranges), highest(ranges), lowest(ranges));
        Vector vals = new Vector();
        for (int i = 0; i < ranges.length; i += 2)
        {
            int hi = (i + 1 < ranges.length) ? ranges[i + 1] : ranges[i];
            for (int n = ranges[i]; n <= hi; n++)
                vals.addElement(new Integer(n));
        }
        allowed = new int[vals.size()];
        for (int i = 0; i < allowed.length; i++)
            allowed[i] = ((Integer)vals.elementAt(i)).intValue();
        init(v);
    }

    private static int lowest(int[] r)
    {
        int m = Integer.MAX_VALUE;
        for (int i = 0; i < r.length; i++)
            m = Math.min(m, r[i]);
        return r.length == 0 ? 0 : m;
    }

    private static int highest(int[] r)
    {
        int m = Integer.MIN_VALUE;
        for (int i = 0; i < r.length; i++)
            m = Math.max(m, r[i]);
        return r.length == 0 ? 0 : m;
    }

    /** The allowed values (Integer) in order. */
    public Enumeration values()
    {
        Vector v = new Vector(allowed.length);
        for (int i = 0; i < allowed.length; i++)
            v.addElement(new Integer(allowed[i]));
        return v.elements();
    }

    public int size()
    {
        return allowed.length;
    }

    /** Position of the current value in the allowed values, -1 when it is not one. */
    public int rank()
    {
        for (int i = 0; i < allowed.length; i++)
            if (allowed[i] == value)
                return i;
        return -1;
    }

    /** The allowed values as characters. */
    public char[] getAllValuesAsChar()
    {
        char[] c = new char[allowed.length];
        for (int i = 0; i < allowed.length; i++)
            c[i] = (char)allowed[i];
        return c;
    }

    public boolean isValid(int v)
    {
        if (allowed == null)
            return super.isValid(v);
        for (int i = 0; i < allowed.length; i++)
            if (allowed[i] == v)
                return true;
        return false;
    }
}
