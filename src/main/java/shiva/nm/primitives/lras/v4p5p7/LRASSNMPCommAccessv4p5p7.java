package shiva.nm.primitives.lras.v4p5p7;

import shiva.nm.primitives.ConStringTable;

/**
 * Access right of an SNMP community.
 */
public class LRASSNMPCommAccessv4p5p7 extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"read", "Read only"},
        {"write", "Read/write"},
        {"none", "None"},
    };

    public LRASSNMPCommAccessv4p5p7()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSNMPCommAccessv4p5p7(String key)
    {
        super(ENTRIES, key);
    }
}
