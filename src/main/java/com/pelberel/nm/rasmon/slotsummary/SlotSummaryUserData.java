/*
 * Holds a name given at construction and returns it unchanged.
 */
package com.pelberel.nm.rasmon.slotsummary;

public
class SlotSummaryUserData
{
    String name;

    public SlotSummaryUserData(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
