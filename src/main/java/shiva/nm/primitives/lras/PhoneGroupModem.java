package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConString;

/**
 * The name of the modem type a phone group uses (a section of the modem file).
 */
public class PhoneGroupModem extends ConString
{
    public PhoneGroupModem()
    {
        this(null);
    }

    public PhoneGroupModem(String v)
    {
        super(v, 0, 63);
    }
}
