package shiva.nm.primitives;

/**
 * A single number or a single range: "7" or "1-24".
 */
public class OneNumberRangeString extends NumberRangeString
{
    public OneNumberRangeString()
    {
        this(null);
    }

    public OneNumberRangeString(String v)
    {
        super(v);
    }

    public boolean isValid(String text)
    {
        java.util.Vector v = ranges(text);
        return v != null && v.size() <= 1;
    }
}
