/*
 * Colour array answering gray for every index, used by PieChartPanel's placeholder pie.
 */
package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.graphics.ColorArray;

import java.awt.Color;

public class GreyColorScheme implements ColorArray
{
    public GreyColorScheme()
    {
    }
    
    public Color color(int c)
    {
		return Color.gray;
    }
}
