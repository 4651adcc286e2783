/*
 * Holds a month as its three-letter English abbreviation, which is the stored key, shown with the
 * full month name; both constructors pass the fixed table to ConStringTable.
 */
package shiva.nm.primitives.lras.v4p5p7;

import shiva.nm.primitives.ConStringTable;

/**
 * Month of a special LAN-to-LAN connection.
 */
public class LRASLtoLMonthTextv4p5p7 extends ConStringTable
{
    /**
     * Rows run in calendar order, so January sits at position 0 and December at 11; "May" is both
     * key and shown text.
     */
    private static final String[][] ENTRIES =
    {
        {"Jan", "January"},
        {"Feb", "February"},
        {"Mar", "March"},
        {"Apr", "April"},
        {"May", "May"},
        {"Jun", "June"},
        {"Jul", "July"},
        {"Aug", "August"},
        {"Sep", "September"},
        {"Oct", "October"},
        {"Nov", "November"},
        {"Dec", "December"},
    };

    public LRASLtoLMonthTextv4p5p7()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASLtoLMonthTextv4p5p7(String key)
    {
        super(ENTRIES, key);
    }
}
