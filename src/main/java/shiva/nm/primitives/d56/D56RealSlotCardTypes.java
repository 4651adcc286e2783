package shiva.nm.primitives.d56;

import shiva.nm.primitives.ConStringTable;

/**
 * Card types of the slots of a D56 shelf and of a BRI Rover: the card found in a slot, mapped
 * to the key of the card type a configured slot holds ("Card" of Slot).
 */
public class D56RealSlotCardTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"empty", "Empty"},
        {"shiva_cpu060_v1", "shiva_cpu060_v1"},
        {"shiva_ethernet_v1", "shiva_ethernet_v1"},
        {"shiva_dmc12_56k", "shiva_dmc12_56k"},
        {"shiva_6v90_simm", "shiva_6v90_simm"},
        {"shiva_hdmc", "shiva_hdmc"},
        {"shiva_t1_v1", "shiva_t1_v1"},
        {"shiva_e1_v1", "shiva_e1_v1"},
        {"BRIRover_Shiva_860_CPU", "BRIRover_Shiva_860_CPU"},
        {"BRIRover_Shiva_Ethernet_860", "BRIRover_Shiva_Ethernet_860"},
        {"BRIRover_Shiva_Six_BRI", "BRIRover_Shiva_Six_BRI"},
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
