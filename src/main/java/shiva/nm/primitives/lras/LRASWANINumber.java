package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConInt;

/**
 * The number of a WAN interface: 1..255.
 */
public class LRASWANINumber extends ConInt
{
    public LRASWANINumber()
    {
        this(null);
    }

    public LRASWANINumber(String v)
    {
        super(v, 1, 255, 1);
    }
}
