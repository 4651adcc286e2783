/*
 * Holds a hop count; the no-argument constructor passes null text with the same limits.
 */
package shiva.nm.primitives.lras.v4p5p7;

import shiva.nm.primitives.ConInt;

/**
 * A route metric (hop count): 1..15.
 */
public class LRASMetricv4p5p7 extends ConInt
{
    public LRASMetricv4p5p7()
    {
        this(null);
    }

    public LRASMetricv4p5p7(String v)
    {
        super(v, 1, 15, 1);
    }
}
