package shiva.nm.primitives;

/**
 * The minutes of a time of day: 0..59.
 */
public class TimePart extends ConInt
{
    public TimePart()
    {
        this(null);
    }

    public TimePart(String v)
    {
        super(v, 0, 59, 0);
    }

    protected TimePart(String v, int low, int high)
    {
        super(v, low, high, low);
    }
}
