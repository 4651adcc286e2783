package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConInt;

/**
 * The number of a phone group: 1..255.
 */
public class PhoneGroupNumber extends ConInt
{
    public PhoneGroupNumber()
    {
        this(null);
    }

    public PhoneGroupNumber(String v)
    {
        super(v, 1, 255, 1);
    }
}
