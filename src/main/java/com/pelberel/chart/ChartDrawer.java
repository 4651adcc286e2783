/*
 * Abstract base for chart parts drawn onto a Graphics: the constructor copies the chart's scales,
 * data model and style scheme into fields for subclasses, draw does nothing unless overridden, and
 * dataUpdate replaces only the data model.
 */
package com.pelberel.chart;

import com.ralsanex.chart.v1_0.DataModel;

import java.awt.Graphics;

public abstract class ChartDrawer implements ChartComponent {

	/////////////////
	//  INSTANCES  //
	/////////////////

	Scale _xScale;
	Scale _yScale;
	DataModel _data;
	XYChart _chart;
	ChartStyleScheme _scheme;

	///////////////
	//    MAIN   //
	///////////////
	
	public ChartDrawer(XYChart chart) {
		_chart = chart;
		_xScale = chart.getXScale();
		_yScale = chart.getYScale();
		_data = _chart.getData();
		_scheme = _chart.getStyleScheme();
	}

	////////////
	//  DRAW  //
	////////////
	
	public void draw(Graphics g) {
	
	}

	/////////////////
	//  LISTENERS  //
	/////////////////
	
	public void dataUpdate(DataModel data) {
		_data = data;
	}
	
}
