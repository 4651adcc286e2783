package shiva.nm.primitives;

/**
 * The hours of a time of day: 0..23.
 */
public class TimePartHours extends TimePart
{
    public TimePartHours()
    {
        this(null);
    }

    public TimePartHours(String v)
    {
        super(v, 0, 23);
    }
}
