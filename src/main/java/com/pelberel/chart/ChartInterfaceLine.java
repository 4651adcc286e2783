/*
 * Builds a SimpleChart from an XYChartConstructor, the view mode and the data model.
 */
package com.pelberel.chart;

public class ChartInterfaceLine extends ChartInterface {

	XYChartConstructor _constructor;
	
	public ChartInterfaceLine(int viewMode) {
		super(viewMode);
	}

	public void setConstructor() {
		_constructor = new XYChartConstructor();
	}

	public void buildChart() {
		_chart = new SimpleChart(_constructor, _viewMode, _data);
	}
}
