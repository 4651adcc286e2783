package shiva.nm.primitives.lras.v4p5p7;

import shiva.nm.primitives.ConStringTable;

/**
 * Whether a special LAN-to-LAN entry connects or disconnects the site, in
 * the order of its dialog's Type choices.
 */
public class LRASLtoLSpecialTypev4p5p7 extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"connect", "Connection"},
        {"disconnect", "Disconnection"},
    };

    public LRASLtoLSpecialTypev4p5p7()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASLtoLSpecialTypev4p5p7(String key)
    {
        super(ENTRIES, key);
    }
}
