package shiva.nm.monitor.charts;

import com.ralsanex.chart.v1_0.graphics.ColorArray;

import java.awt.Color;
import java.util.Vector;

/** 
 * This class wraps around the ColorArray classes,
 * and lets you skip specific colors in the array.
 * Use it to assign set colors to specific bars in any chart.
 */

public class ColorSkipScheme implements ColorArray {
    ColorArray colorScheme;
    Vector skip = new Vector();

    public ColorSkipScheme(ColorArray newColorScheme) {
	super();
	colorScheme = newColorScheme;
    }
    
    public void skipColor(int toBeSkipped) {
	skip.addElement(new Integer(toBeSkipped));
    }

    public void clearSkips() {
	skip = new Vector();
    }

    /**
     * Example: with 1 skipped, color(1) meets 1 itself, moves to 2, and returns base color 2. The
     * loop bound grows with c, so runs of skipped colors are passed over too.
     */
    public Color color(int c) {
	int i;

	// every skipped index up to c shifts the requested color one further
	i = 0;
	while (i<=c) {
	    if (skip.contains(new Integer(i)))
		c++;
	    i++;
	}
	return colorScheme.color(c);
    }
}
