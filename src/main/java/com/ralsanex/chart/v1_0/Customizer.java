package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.Drawable;

/** An interface that customizes the display of the chart.  The
    customizer is expected to provide a Drawable for the generated
    chart.
*/
public interface Customizer {

    /** Create a customzing drawable for the given properties and
	data.
    */
    public Drawable getDrawable(ChartProperties props, DataModel data);
}
