package shiva.nm.primitives.lras.v4p5p7;

import shiva.nm.primitives.ConStringTable;

/**
 * Repetition of a special LAN-to-LAN connection.
 */
public class LRASLtoLSpecialTypev4p5p7 extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"once", "Once"},
        {"yearly", "Every year"},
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
