/*
 * Builds a stacked-bar chart on the library's Chart class, with 3D labels off, both style
 * customizers cleared and 20-pixel draw-area insets.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.Chart;
import com.ralsanex.chart.v1_0.ChartBuilder;
import com.ralsanex.chart.v1_0.StackedBarChart;

import java.awt.Insets;

public class ChartInterfaceBarStacked extends ChartInterface {

	ChartBuilder _builder;
	
	public ChartInterfaceBarStacked(int viewMode) {
		super(viewMode);
	}

	/**
	 * _builder has no initializer, so this assignment, made during the superclass constructor, is
	 * not overwritten afterwards.
	 */
	public void setConstructor() {
		_builder = new StackedBarChart();
	}

	public void buildChart() {
		_chart = new Chart(_builder, _viewMode, _data);

		((Chart)_chart).setTrue3DLabels(false);
		((Chart)_chart).set2DStyleCustomizer(null);
		((Chart)_chart).set3DStyleCustomizer(null);
		((Chart)_chart).setDrawAreaInsets(new Insets(20,20,20,20));
	}
}
