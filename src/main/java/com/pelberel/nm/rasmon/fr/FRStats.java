/*
 * Maps six numeric statistic IDs to counters of a frame relay circuit entry. Accumulative holds
 * the display label for each ID at the same index. getStat reads the matching field, casts it to
 * ConLong and returns its value as a long. The class has only static members and a private
 * constructor, so it cannot be created from outside.
 */
package com.pelberel.nm.rasmon.fr;

import shiva.nm.clientstats.FRCircuitEntry;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.primitives.ConLong;

/**
 * FRStats - FR statistics
 *
 */
public
class FRStats
{
    public static final int        IN_BYTES        = 0;
    public static final int        OUT_BYTES        = 1;
    public static final int        IN_FRAMES        = 2;
    public static final int        OUT_FRAMES        = 3;
    public static final int        BECN            = 4;
    public static final int        FECN            = 5;
    
    /**
     * Indexed by the constants above, so Accumulative[BECN] is the BECN label; keep the order in
     * step with the IDs. Labels are looked up once, when the class loads.
     */
    public static final String[]    Accumulative    =
                                                    {
                                                        StringTable.get("IDS_Bytes(In)"),
                                                        StringTable.get("IDS_Bytes(Out)"),
                                                        StringTable.get("IDS_Frames(In)"),
                                                        StringTable.get("IDS_Frames(Out)"),
                                                        StringTable.get("IDS_BECNs"),
                                                        StringTable.get("IDS_FECNs")
                                                    };

private FRStats()
{
}
/**
 * Gets a particular statistic (out of six possibilites)
 */
public static long getStat(FRCircuitEntry c, int stat)
{
    // Each case reads one named field; for example, stat 2 (IN_FRAMES) returns the received-frames
    // count.
    switch (stat)
    {
        case IN_BYTES:
            return ((ConLong) c.get("frCircuitReceivedOctets")).getValue();

        case OUT_BYTES:
            return ((ConLong) c.get("frCircuitSentOctets")).getValue();

        case IN_FRAMES:
            return ((ConLong) c.get("frCircuitReceivedFrames")).getValue();

        case OUT_FRAMES:
            return ((ConLong) c.get("frCircuitSentFrames")).getValue();

        case BECN:
            return ((ConLong) c.get("frCircuitReceivedBECNs")).getValue();

        case FECN:
            return ((ConLong) c.get("frCircuitReceivedFECNs")).getValue();

        default:
            // Unknown IDs such as -1 or 6 yield 0 rather than an error.
            return 0L;
    }
}
}
