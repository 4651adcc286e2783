/*
 * Base chart canvas that holds the number and date scales; getMultiplier reports the number
 * scale's multiplier, or 1 before any scale exists.
 */
package shiva.nm.monitor.charts.homegrown;

import com.ralsanex.chart.v1_0.DataModel;

public class NumDateChartCanvas extends ChartCanvas {

NumberScale numberScale;
DateScale dateScale;
boolean multiplying = false;

public NumDateChartCanvas(boolean multiplying, DataModel chartDataModel) {
   super(chartDataModel);
   this.multiplying = multiplying;
   }

	public int getMultiplier() {
	    if (numberScale != null) return numberScale.getMultiplier();
	    else return 1;
	}


}// NumDateChartCanvas
