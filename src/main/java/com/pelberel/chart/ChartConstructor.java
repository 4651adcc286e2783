package com.pelberel.chart;

import com.ralsanex.chart.v1_0.ChartGraphics;
import com.ralsanex.chart.v1_0.DataModel;

/*
 *      ChartConstructor is a Component Factory interface.
 *      Its main method:         build (ChartSettings settings, 
 *                               DataModel model);
 *      returns the chart graphics built from the settings
 *      and the data model.
 *
 *      supports (int codeIn)    returns false if not supported
 */
public interface ChartConstructor {
	boolean supports(int codeIn);
	/**
	 * Meaningful only for codes for which supports returns true.
	 */
	ChartGraphics build(ChartSettings settings, DataModel model);
}
