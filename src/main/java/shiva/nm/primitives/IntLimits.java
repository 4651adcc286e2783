package shiva.nm.primitives;

/**
 * Inclusive lower and upper bound of an integer value.
 */
public class IntLimits
{
    public int low;
    public int high;

    public IntLimits(int low, int high)
    {
        this.low = low;
        this.high = high;
    }

    /** True when low <= v <= high. */
    public boolean contains(int v)
    {
        return v >= low && v <= high;
    }

    public String toString()
    {
        return low + ".." + high;
    }
}
