package com.pelberel.nm.core;

/**
 * How much of a piece of work is done: done parts out of total.
 */
public class ProgressParams
{
    protected int done;
    protected int total;

    public ProgressParams(int done, int total)
    {
        this.done = done;
        this.total = total;
    }

    public int getDone()
    {
        return done;
    }

    public int getTotal()
    {
        return total;
    }

    /**
     * @return done as a whole percentage of total, within 0..100; 0 when total is not positive
     */
    public int getPercent()
    {
        if (total <= 0)
            return 0;
        int p = (int)((long)done * 100 / total);
        return p < 0 ? 0 : (p > 100 ? 100 : p);
    }
}
