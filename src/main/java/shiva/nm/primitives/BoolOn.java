package shiva.nm.primitives;

/**
 * A Bool whose default is true.
 */
public class BoolOn extends Bool
{
    public BoolOn()
    {
        this((String)null);
    }

    public BoolOn(String v)
    {
        super(v, 1);
    }
}
