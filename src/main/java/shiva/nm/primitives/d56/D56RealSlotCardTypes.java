package shiva.nm.primitives.d56;

import shiva.nm.primitives.ConStringTable;

/**
 * Card types of the slots of a D56 shelf.
 */
public class D56RealSlotCardTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"empty", "Empty"},
        {"shiva_cpu060_v1", "CPU"},
        {"shiva_ethernet_v1", "Ethernet"},
        {"shiva_dmc12_56k", "Digital modem card (12 x 56K)"},
        {"shiva_6v90_simm", "V.90 modem SIMM (6 ports)"},
        {"shiva_hdmc", "High density digital modem card"},
        {"shiva_t1_v1", "T1/PRI"},
        {"shiva_e1_v1", "E1/PRI"},
    };

    public D56RealSlotCardTypes()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public D56RealSlotCardTypes(String key)
    {
        super(ENTRIES, key);
    }
}
