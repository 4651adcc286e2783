package shiva.nm.primitives;

/**
 * An integer value with inclusive limits and a default. File text is decimal.
 */
public class ConInt extends Primitive
{
    protected int value;
    protected int low;
    protected int high;
    protected int def;

    public ConInt()
    {
        this(null, Integer.MIN_VALUE, Integer.MAX_VALUE, 0);
    }

    public ConInt(int v)
    {
        this(Integer.toString(v));
    }

    /** v null leaves the value unassigned. */
    public ConInt(String v)
    {
        this(v, Integer.MIN_VALUE, Integer.MAX_VALUE, 0);
    }

    /** The default is low, or 0 when 0 lies within the limits. */
    public ConInt(String v, int low, int high)
    {
        this(v, low, high, (low <= 0 && high >= 0) ? 0 : low);
    }

    public ConInt(String v, int low, int high, int def)
    {
        this.low = low;
        this.high = high;
        this.def = def;
        value = def;
        init(v);
    }

    protected boolean parse(String text)
    {
        Integer i = toInteger(text);
        if (i == null)
            return false;
        value = i.intValue();
        return true;
    }

    /** The integer the text holds (decimal, or hexadecimal after "0x"), else null. */
    protected static Integer toInteger(String text)
    {
        if (text == null)
            return null;
        String t = text.trim();
        if (t.startsWith("+"))
            t = t.substring(1);
        try
        {
            if (t.startsWith("0x") || t.startsWith("0X"))
                return new Integer((int)Long.parseLong(t.substring(2), 16));
            return new Integer(Integer.parseInt(t));
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    protected String valueText()
    {
        return Integer.toString(value);
    }

    public void init(int v)
    {
        init(Integer.toString(v));
    }

    public int getValue()
    {
        return value;
    }

    /**
     * An unassigned value given the number it reads already (its default) is stored but not
     * marked changed, so several devices that all leave it unassigned keep it so.
     */
    public void setValue(int v)
    {
        boolean same = !assigned && !tristate && !modified && v == value;
        changed(v != value);
        modified &= !same;
        value = v;
    }

    public IntLimits getLimits()
    {
        return new IntLimits(low, high);
    }

    public void setLimits(int low, int high)
    {
        this.low = low;
        this.high = high;
    }

    public int min()
    {
        return low;
    }

    public int max()
    {
        return high;
    }

    public int getDefault()
    {
        return def;
    }

    public String getDefaultText()
    {
        return Integer.toString(def);
    }

    /** Within the limits. */
    public boolean isValid(int v)
    {
        return v >= low && v <= high;
    }

    /** A number within the limits. */
    public boolean isValid(String text)
    {
        Integer i = toInteger(text);
        return i != null && isValid(i.intValue());
    }
}
