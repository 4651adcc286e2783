package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * State of a feature licence.
 */
public class FeatureLicenseStates extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"1", "Active"},
        {"2", "Trial"},
        {"3", "Expired"},
        {"4", "Invalid"},
        {"5", "Not installed"},
    };

    public FeatureLicenseStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public FeatureLicenseStates(String key)
    {
        super(ENTRIES, key);
    }

    /** Colour for the state's text: green for active, red for expired or invalid, black else. */
    public String getSuggestedDisplayColour()
    {
        String k = getKey();
        if (k == null)
            return "black";
        if (k.equals("1"))
            return "0-128-0";
        if (k.equals("3") || k.equals("4"))
            return "red";
        return "black";
    }
}
