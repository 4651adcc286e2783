/*
 * Holds a session's activity as one key from a fixed table of codes "1" to "5", each shown by
 * name; both constructors pass that table to ConStringTable.
 */
package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Activity of a session.
 */
public class SessionActivityStates extends ConStringTable
{
    /**
     * Codes start at 1, so a code is one more than its 0-based table position: "3" sits at
     * position 2.
     */
    private static final String[][] ENTRIES =
    {
        {"1", "Idle"},
        {"2", "Active"},
        {"3", "Suspended"},
        {"4", "Dialing"},
        {"5", "Closing"},
    };

    public SessionActivityStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public SessionActivityStates(String key)
    {
        super(ENTRIES, key);
    }
}
