/*
 * Assembles the style around the chart: background, title and legend. Each has a default object
 * that a chart property of the same purpose can replace. When TitleShown or LegendShown is false,
 * that piece is left null. The three pieces are combined into one DefaultStyleCustomizerDrawable.
 */
package com.ralsanex.chart.v1_0.parts;

import com.ralsanex.chart.v1_0.ChartProperties;
import com.ralsanex.chart.v1_0.Customizer;
import com.ralsanex.chart.v1_0.DataModel;
import com.ralsanex.chart.v1_0.StyleCustomizer;
import com.ralsanex.chart.v1_0.graphics.Drawable;

import java.awt.Color;

public class DefaultStyleCustomizer implements StyleCustomizer {
    String[] legendItems_;
    Color[] colors_;

    public DefaultStyleCustomizer() {
    }

    public Drawable getDrawable(ChartProperties props, DataModel data) {
	Drawable background = new DefaultBackgroundDrawable();
	background = (Drawable)props.getProperty("BackgroundDrawable", 
						 background);
	Drawable title = null;
	Boolean showIt = (Boolean) props.getProperty("TitleShown", 
						       new Boolean(true));
	if(showIt.booleanValue()) {
	    Customizer tpc = new TitlePlate();
	    tpc = (Customizer) props.getProperty("TitlePlate", tpc);
	    title = tpc.getDrawable(props, data);
	}
	Drawable legend = null;
	showIt = (Boolean) props.getProperty("LegendShown", 
						       new Boolean(true));
	if(showIt.booleanValue()) {
	    Customizer legendCust;
	    // Before setLegendItems is called, the legend uses its defaults. After it, the legend uses
	    // the given labels and colors.
	    if(legendItems_ == null)
		legendCust = new SingleRowLegend();
	    else
		legendCust = new SingleRowLegend(legendItems_, colors_);
	    legendCust = (Customizer) props.getProperty("Legend", legendCust);
	    legend = legendCust.getDrawable(props, data);
	}
	return new DefaultStyleCustomizerDrawable(title, legend, background);
    }

    /**
     * Takes effect on the next getDrawable call. Passing null labels brings back the default
     * legend.
     */
    public void setLegendItems(String[] legendItems, Color[] colors) {
	legendItems_ = legendItems;
	colors_ = colors;
    }
}
