package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConInt;

/**
 * A slot number of the device: 0..15.
 */
public class LRASSlotNumber extends ConInt
{
    public LRASSlotNumber()
    {
        this(null);
    }

    public LRASSlotNumber(String v)
    {
        super(v, 0, 15, 0);
    }
}
