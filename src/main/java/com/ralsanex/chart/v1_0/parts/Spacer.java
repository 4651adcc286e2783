/*
 * Produces evenly spaced tick values, starting at low and stepping by increment up to about the
 * data range's high value. Callers read the count and each value by index.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;

public class Spacer
{
    private final static double defaultTopOverrunTolerance = 0.25;

    double [] values_;

    public Spacer(ChartProperties properties, double low, double increment)
    {
        double topTol = properties.getProperty("TopOverrunTolerance",
                                               defaultTopOverrunTolerance);
        // The count rounds up to an extra tick only when the data passes the last whole step by
        // more than about topTol of a step; with low 0 and step 10, high 42 gives ticks 0 to 40,
        // while high 47 gives 0 to 50.
        double fudge = 0.99999 - topTol;
        double high = properties.getDataRangeHigh();
        int    n    = (int) (( high - low )/increment + fudge) + 1;
        values_     = new double[n];
        // Each value is computed from low, so rounding errors do not accumulate over the ticks.
        for ( int i=0; i < n; i++ )
        {
            values_[i] = low + i * increment;
        }
    }

    public int valueCount()
    {
        return values_.length;
    }

    public double getValue(int i)
    {
        return values_[i];
    }
}
