/*
 * Stacked area chart builder that puts all data rows into one chart row, drawn as a single
 * StackedAreaRow.
 */
package com.ralsanex.chart.v1_0;

import com.ralsanex.chart.v1_0.graphics.ColorArray;
import com.ralsanex.chart.v1_0.graphics.Transform3D;
import com.ralsanex.chart.v1_0.parts.ChartPart;

/** 
 This is an implementation of the stack area chart.
*/

public class StackedAreaChart extends LineAreaChartBase {

protected ChartPart makeRow(ChartProperties properties, DataModel data, int row, Transform3D transform, ColorArray colors) {
  return new StackedAreaRow(properties, data, transform, colors);
 }

 /**
  * Always one chart row, whatever the data row count.
  */
 protected int chartRows(int dataRows) {
  return 1;
 }
}
