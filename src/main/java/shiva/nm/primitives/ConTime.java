package shiva.nm.primitives;

/**
 * A time span in TimeTicks (hundredths of a second), held as its decimal text.
 */
public class ConTime extends ConString
{
    public ConTime()
    {
        this(null);
    }

    public ConTime(String v)
    {
        super(v);
    }

    protected boolean parse(String text)
    {
        try
        {
            Long.parseLong(text.trim());
        }
        catch (NumberFormatException e)
        {
            return false;
        }
        return super.parse(text);
    }

    /** The ticks; 0 when unassigned. */
    public long getTicks()
    {
        if (!assigned)
            return 0;
        try
        {
            return Long.parseLong(value);
        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /** The span in milliseconds (ticks x 10). */
    public long getTime()
    {
        return getTicks() * 10;
    }

    /** {seconds, minutes, hours, days} of the span. */
    public int[] getTimeArray()
    {
        long secs = getTicks() / 100;
        int[] a = new int[4];
        a[0] = (int)(secs % 60);
        a[1] = (int)((secs / 60) % 60);
        a[2] = (int)((secs / 3600) % 24);
        a[3] = (int)(secs / 86400);
        return a;
    }

    public boolean isValid(String text)
    {
        try
        {
            return Long.parseLong(text.trim()) >= 0;
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
